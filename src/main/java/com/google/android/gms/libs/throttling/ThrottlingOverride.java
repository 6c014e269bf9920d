/*
 * Pairs a ThrottlingSelector with the ThrottlingLimits to apply when a request matches it, so a
 * ThrottlingPolicy can carry a list of per-selector exceptions to its default limits. Both parts
 * are nullable; equality and hashing cover both, and the parcel form writes them as nested objects
 * under ids 1 and 2.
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

import java.util.Objects;

/**
 * Defines throttling limits on a per selector basis.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ThrottlingOverrideCreator")
public final class ThrottlingOverride extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ThrottlingOverride> CREATOR =
            new ThrottlingOverrideCreator();
    @Nullable
    @Field(id = 1, getter = "getSelector")
    private ThrottlingSelector selector;
    @Nullable
    @Field(id = 2, getter = "getLimits")
    private ThrottlingLimits limits;

    /**
     * Leaves selector and limits null for the Builder to fill.
     */
    private ThrottlingOverride() {
    }

    @Constructor
    ThrottlingOverride(
            @Param(id = 1) @Nullable ThrottlingSelector selector,
            @Param(id = 2) @Nullable ThrottlingLimits limits) {
        this.selector = selector;
        this.limits = limits;
    }

    @Nullable
    public ThrottlingSelector getSelector() {
        return selector;
    }

    @Nullable
    public ThrottlingLimits getLimits() {
        return limits;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return this == obj
                || (obj instanceof ThrottlingOverride
                && Objects.equals(selector, ((ThrottlingOverride) obj).selector)
                && Objects.equals(limits, ((ThrottlingOverride) obj).limits));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(selector, limits);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // Each nested object is written with its own header inside this one; a null selector or
        // limits is left out because writeNull is false, and a reader then keeps that field null.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, selector, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, limits, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @KeepForSdk
    public static final class Builder {
        private final ThrottlingOverride override = new ThrottlingOverride();

        @KeepForSdk
        @NonNull
        public Builder setSelector(@Nullable ThrottlingSelector selector) {
            override.selector = selector;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setLimits(@Nullable ThrottlingLimits limits) {
            override.limits = limits;
            return this;
        }

        @KeepForSdk
        @NonNull
        public ThrottlingOverride build() {
            return override;
        }
    }
}
