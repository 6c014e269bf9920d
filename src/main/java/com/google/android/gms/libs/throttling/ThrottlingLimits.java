/*
 * Holds one limit, the maximum number of in-flight requests, as a SafeParcelable value compared
 * and hashed by that single int. InFlightThrottler reads it through getMaxInflight and refuses all
 * requests when it is zero or negative.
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
 * Defines the configured values for a given request type.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ThrottlingLimitsCreator")
public final class ThrottlingLimits extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ThrottlingLimits> CREATOR =
            new ThrottlingLimitsCreator();
    @Field(id = 1, getter = "getMaxInflight", defaultValue = "-1")
    private int maxInflight;

    private ThrottlingLimits() {
        maxInflight = -1;
    }

    @Constructor
    ThrottlingLimits(
            @Param(id = 1) int maxInflight) {
        this.maxInflight = maxInflight;
    }

    public int getMaxInflight() {
        return maxInflight;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return this == obj
                || (obj instanceof ThrottlingLimits
                && Objects.equals(maxInflight, ((ThrottlingLimits) obj).maxInflight));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(maxInflight);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Writes through the getter rather than the field, under id 1; the int is always written,
        // unlike the nullable fields of sibling classes.
        SafeParcelWriter.writeInt(dest, 1, getMaxInflight());
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @KeepForSdk
    public static final class Builder {
        private final ThrottlingLimits limits = new ThrottlingLimits();

        @KeepForSdk
        @NonNull
        public Builder setMaxInflight(int maxInflight) {
            limits.maxInflight = maxInflight;
            return this;
        }

        @KeepForSdk
        @NonNull
        public ThrottlingLimits build() {
            return limits;
        }
    }
}
