/*
 * Rebuilds a ThrottlingOverride from a parcel by walking the field records that writeToParcel
 * produced; a selector or limits missing from the parcel stays null.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Safe Parcelable creator for com.google.android.gms.libs.throttling.ThrottlingOverride
 */
public final class ThrottlingOverrideCreator implements Parcelable.Creator<ThrottlingOverride> {
    @Override
    public final ThrottlingOverride createFromParcel(Parcel parcel) {
        // Throws BadParcelableException unless an object header starts here and its size fits
        // inside the parcel; end marks where the override's records stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Selector and limits stay null unless their record is present with a nonzero size.
        ThrottlingSelector selector = null;
        ThrottlingLimits limits = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Id 1 holds the selector and id 2 the limits; each is a nested object with its own
            // header, read by that type's creator.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    selector = SafeParcelReader.createParcelable(
                            parcel, header, ThrottlingSelector.CREATOR);
                    break;
                case 2:
                    limits = SafeParcelReader.createParcelable(
                            parcel, header, ThrottlingLimits.CREATOR);
                    break;
                // Any other id is skipped by the size that follows its header.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that the records ended exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ThrottlingOverride(selector, limits);
    }

    @Override
    public final ThrottlingOverride[] newArray(int size) {
        return new ThrottlingOverride[size];
    }
}
