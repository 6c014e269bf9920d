/*
 * Reads the field records that SafeParcelWriter writes. A creator validates the object header to
 * learn where the object ends, reads each field's header, dispatches on its id and reads the field,
 * or skips it by its size, then checks that it stopped exactly at the object's end. A field of
 * size 0 was written as null.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads the object header and the fields of a SafeParcelable.
 */
public final class SafeParcelReader {

    /**
     * The id in an object's header, which no field uses.
     */
    static final int OBJECT_HEADER = -1;

    private SafeParcelReader() {
    }

    /**
     * Reads an object header.
     *
     * @return the position where the object's data ends
     * @throws BadParcelableException when no object starts here, or it runs past the parcel's end
     */
    public static int validateObjectHeader(@NonNull Parcel parcel) {
        int header = readHeader(parcel);
        if (header != OBJECT_HEADER) {
            throw new BadParcelableException("Expected an object header, found field " + header);
        }
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException(
                    "Object of size " + size + " runs past the parcel's end at " + parcel.dataSize());
        }
        return end;
    }

    public static int readHeader(@NonNull Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * The header holds the field's id alone; its size follows it.
     */
    public static int getFieldId(int header) {
        return header;
    }

    public static int readInt(@NonNull Parcel parcel, int header) {
        // Passes over the size, which is 4 for an int.
        parcel.readInt();
        return parcel.readInt();
    }

    public static boolean readBoolean(@NonNull Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    @Nullable
    public static String createString(@NonNull Parcel parcel, int header) {
        return parcel.readInt() == 0 ? null : parcel.readString();
    }

    @Nullable
    public static <T extends Parcelable> T createParcelable(
            @NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    @Nullable
    public static <T extends Parcelable> T[] createTypedArray(
            @NonNull Parcel parcel, int header, @NonNull Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        T[] values = creator.newArray(parcel.readInt());
        for (int i = 0; i < values.length; i++) {
            values[i] = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        }
        return values;
    }

    public static void skipUnknownField(@NonNull Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * @throws BadParcelableException when the fields did not end exactly at {@code end}
     */
    public static void ensureAtEnd(@NonNull Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException(
                    "Object should end at " + end + " but its fields end at " + parcel.dataPosition());
        }
    }
}
