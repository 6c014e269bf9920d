/*
 * Rebuilds a ThrottlingSelector from a parcel by walking the field records that writeToParcel
 * produced, in whatever order they appear, and passing the collected values to the package-private
 * constructor.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Safe Parcelable creator for com.google.android.gms.libs.throttling.ThrottlingSelector
 */
public final class ThrottlingSelectorCreator implements Parcelable.Creator<ThrottlingSelector> {
    @Override
    public final ThrottlingSelector createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, taken from the size in its header;
        // the loop below must stop there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String callingPackageName = null;
        // Starting values match the selector's defaults, so a field missing from the parcel comes
        // back as -1 or null.
        int methodKey = -1;
        int serviceId = -1;
        String intentAction = null;
        String componentName = null;
        String contentUri = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // A repeated id overwrites the earlier value; an unknown id, as from a writer with
            // extra fields, is skipped by its length so the rest still reads.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    callingPackageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    methodKey = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    serviceId = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    intentAction = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    componentName = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    contentUri = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ThrottlingSelector(
                callingPackageName, methodKey, serviceId, intentAction, componentName, contentUri);
    }

    @Override
    public final ThrottlingSelector[] newArray(int size) {
        return new ThrottlingSelector[size];
    }
}
