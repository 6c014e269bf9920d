/*
 * Rebuilds a ThrottlingPolicy from a parcel by walking the field records that writeToParcel
 * produced, starting from the policy's defaults: disabled, no limits or overrides, 10000 cache
 * entries.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * The Safe Parcelable creator for com.google.android.gms.libs.throttling.ThrottlingPolicy
 */
public final class ThrottlingPolicyCreator implements Parcelable.Creator<ThrottlingPolicy> {
    @Override
    public final ThrottlingPolicy createFromParcel(Parcel parcel) {
        // Throws unless an object header starts here; end marks where the policy's records stop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These starting values are what the policy keeps for any field the parcel lacks, and they
        // match the builder defaults that ThrottlingConfigTest checks.
        boolean enabled = false;
        ThrottlingLimits defaultLimits = null;
        ThrottlingOverride[] overrides = null;
        int maxCacheEntries = 10000;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    // readBoolean passes over the size slot and treats any nonzero int as true.
                    enabled = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    defaultLimits = SafeParcelReader.createParcelable(
                            parcel, header, ThrottlingLimits.CREATOR);
                    break;
                case 3:
                    // The array record holds its length, then each element behind a 0 or 1 flag,
                    // so a null entry comes back as null in its own place, as the round-trip test
                    // expects at index 1.
                    overrides = SafeParcelReader.createTypedArray(
                            parcel, header, ThrottlingOverride.CREATOR);
                    break;
                case 4:
                    // readInt passes over the 4-byte size slot and returns the int after it.
                    maxCacheEntries = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails if the last record ran past end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ThrottlingPolicy(enabled, defaultLimits, overrides, maxCacheEntries);
    }

    @Override
    public final ThrottlingPolicy[] newArray(int size) {
        return new ThrottlingPolicy[size];
    }
}
