/*
 * Writes SafeParcelable values as field records: each field is its id, the size of its payload in
 * bytes, then the payload, so that a reader can skip an id it does not know by that size. An
 * object is a record of its own whose payload is its fields; its size is backfilled once the fields
 * are written. A null value is left out, or, when writeNull is set, written with a size of 0.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Writes the object header and the fields of a SafeParcelable.
 */
public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    /**
     * Writes an object header with an empty size slot.
     *
     * @return where the size slot starts, for finishObjectHeader
     */
    public static int beginObjectHeader(@NonNull Parcel parcel) {
        return beginField(parcel, SafeParcelReader.OBJECT_HEADER);
    }

    /**
     * Backfills the size slot that beginObjectHeader left at {@code start}.
     */
    public static void finishObjectHeader(@NonNull Parcel parcel, int start) {
        finishField(parcel, start);
    }

    public static void writeInt(@NonNull Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        parcel.writeInt(4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(@NonNull Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeString(
            @NonNull Parcel parcel, int id, @Nullable String value, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeString(value);
        finishField(parcel, start);
    }

    public static void writeParcelable(@NonNull Parcel parcel, int id,
            @Nullable Parcelable value, int flags, boolean writeNull) {
        if (value == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        value.writeToParcel(parcel, flags);
        finishField(parcel, start);
    }

    /**
     * Writes the array's length, then each element behind a flag that is 0 for a null element.
     */
    public static <T extends Parcelable> void writeTypedArray(@NonNull Parcel parcel, int id,
            @Nullable T[] values, int flags, boolean writeNull) {
        if (values == null) {
            writeNullField(parcel, id, writeNull);
            return;
        }
        int start = beginField(parcel, id);
        parcel.writeInt(values.length);
        for (T value : values) {
            if (value == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                value.writeToParcel(parcel, flags);
            }
        }
        finishField(parcel, start);
    }

    private static void writeNullField(Parcel parcel, int id, boolean writeNull) {
        if (writeNull) {
            parcel.writeInt(id);
            parcel.writeInt(0);
        }
    }

    private static int beginField(Parcel parcel, int id) {
        parcel.writeInt(id);
        int start = parcel.dataPosition();
        parcel.writeInt(0);
        return start;
    }

    private static void finishField(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start);
        parcel.writeInt(end - start - 4);
        parcel.setDataPosition(end);
    }
}
