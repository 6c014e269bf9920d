/*
 * Rebuilds a ThrottlingLimits from a parcel by walking the field records that writeToParcel
 * produced and passing the limit to the package-private constructor.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Safe Parcelable creator for com.google.android.gms.libs.throttling.ThrottlingLimits
 */
public final class ThrottlingLimitsCreator implements Parcelable.Creator<ThrottlingLimits> {
    @Override
    public final ThrottlingLimits createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int maxInflight = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    maxInflight = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ThrottlingLimits(maxInflight);
    }

    @Override
    public final ThrottlingLimits[] newArray(int size) {
        return new ThrottlingLimits[size];
    }
}
