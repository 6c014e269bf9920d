/*
 * Rebuilds a GmsThrottlingConfig from a parcel by walking the field records that writeToParcel
 * produced; a policy missing from the parcel stays null.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Safe Parcelable creator for com.google.android.gms.libs.throttling.GmsThrottlingConfig
 */
public final class GmsThrottlingConfigCreator implements Parcelable.Creator<GmsThrottlingConfig> {
    @Override
    public final GmsThrottlingConfig createFromParcel(Parcel parcel) {
        // The returned end is where this object's payload stops, and the loop stops there, so any
        // records of an enclosing object that follow are left unread.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Each policy stays null when its record is absent or was written with a size of 0.
        ThrottlingPolicy clientConfig = null;
        ThrottlingPolicy moduleConfig = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Id 1 is the client policy and id 2 the module policy; if an id repeats, the later
            // record wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    clientConfig = SafeParcelReader.createParcelable(
                            parcel, header, ThrottlingPolicy.CREATOR);
                    break;
                case 2:
                    moduleConfig = SafeParcelReader.createParcelable(
                            parcel, header, ThrottlingPolicy.CREATOR);
                    break;
                // An unknown id is passed over by its size, so a parcel from a writer with more
                // fields still reads.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws when the last record ran past end instead of stopping exactly on it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GmsThrottlingConfig(clientConfig, moduleConfig);
    }

    @Override
    public final GmsThrottlingConfig[] newArray(int size) {
        return new GmsThrottlingConfig[size];
    }
}
