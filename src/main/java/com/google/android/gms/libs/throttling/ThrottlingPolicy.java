/*
 * Describes one throttling policy: an on/off flag, the limits used when no override applies, an
 * array of ThrottlingOverride entries and a cache size bound, all carried as a SafeParcelable.
 * Equality treats the overrides array element by element and in order, and hashing folds in
 * Arrays.hashCode so equal policies hash alike. Field ids 1 to 4 in writeToParcel must match the
 * @Field declarations.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Arrays;
import java.util.Objects;

/**
 * Throttling policy: whether it is enabled, its default limits, per selector overrides and the
 * maximum number of cache entries.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ThrottlingPolicyCreator")
public final class ThrottlingPolicy extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ThrottlingPolicy> CREATOR =
            new ThrottlingPolicyCreator();
    @Field(id = 1, getter = "getEnabled", defaultValue = "false")
    private boolean enabled;
    @Nullable
    @Field(id = 2, getter = "getDefaultLimits")
    private ThrottlingLimits defaultLimits;
    @Field(id = 3, getter = "getOverrides")
    private ThrottlingOverride[] overrides;
    @Field(id = 4, getter = "getMaxCacheEntries", defaultValue = "10000")
    private int maxCacheEntries;

    private ThrottlingPolicy() {
        enabled = false;
        maxCacheEntries = 10000;
    }

    @Constructor
    ThrottlingPolicy(
            @Param(id = 1) boolean enabled,
            @Param(id = 2) @Nullable ThrottlingLimits defaultLimits,
            @Param(id = 3) ThrottlingOverride[] overrides,
            @Param(id = 4) int maxCacheEntries) {
        this.enabled = enabled;
        this.defaultLimits = defaultLimits;
        this.overrides = overrides;
        this.maxCacheEntries = maxCacheEntries;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Nullable
    public ThrottlingLimits getDefaultLimits() {
        return defaultLimits;
    }

    public ThrottlingOverride[] getOverrides() {
        return overrides;
    }

    public int getMaxCacheEntries() {
        return maxCacheEntries;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Objects.equals on the boolean and int fields autoboxes them, giving the same result as
        // ==; two null override arrays count as equal.
        return this == obj
                || (obj instanceof ThrottlingPolicy
                && Objects.equals(enabled, ((ThrottlingPolicy) obj).enabled)
                && Objects.equals(defaultLimits, ((ThrottlingPolicy) obj).defaultLimits)
                && Arrays.equals(overrides, ((ThrottlingPolicy) obj).overrides)
                && Objects.equals(maxCacheEntries, ((ThrottlingPolicy) obj).maxCacheEntries));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(enabled, defaultLimits, Arrays.hashCode(overrides), maxCacheEntries);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.writeParcelable(dest, 2, defaultLimits, flags, false);
        // writeTypedArray writes each override as a nested parcelable; the boolean and int are
        // always written, so only a null defaultLimits or overrides can drop out.
        SafeParcelWriter.writeTypedArray(dest, 3, overrides, flags, false);
        SafeParcelWriter.writeInt(dest, 4, maxCacheEntries);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @KeepForSdk
    public static final class Builder {
        private final ThrottlingPolicy policy = new ThrottlingPolicy();

        @KeepForSdk
        @NonNull
        public Builder setEnabled(boolean enabled) {
            policy.enabled = enabled;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setDefaultLimits(@Nullable ThrottlingLimits defaultLimits) {
            policy.defaultLimits = defaultLimits;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setOverrides(ThrottlingOverride[] overrides) {
            policy.overrides = overrides;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setMaxCacheEntries(int maxCacheEntries) {
            policy.maxCacheEntries = maxCacheEntries;
            return this;
        }

        @KeepForSdk
        @NonNull
        public ThrottlingPolicy build() {
            return policy;
        }
    }
}
