/*
 * Bundles two optional ThrottlingPolicy values, one for clients and one for the module, into an
 * object that can cross process boundaries as a SafeParcelable. Equality and hashing cover both
 * policies, so two configs match only when each side holds equal policies or both hold null.
 * writeToParcel emits field ids 1 and 2, which must stay in step with the @Field ids that the
 * named creator reads back.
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
 * Top level throttling configuration, holding a client policy and a module policy.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "GmsThrottlingConfigCreator")
public final class GmsThrottlingConfig extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<GmsThrottlingConfig> CREATOR =
            new GmsThrottlingConfigCreator();
    @Nullable
    @Field(id = 1, getter = "getClientConfig")
    private ThrottlingPolicy clientConfig;
    @Nullable
    @Field(id = 2, getter = "getModuleConfig")
    private ThrottlingPolicy moduleConfig;

    /**
     * Leaves both policies null; within this class only the Builder calls it.
     */
    private GmsThrottlingConfig() {
    }

    @Constructor
    GmsThrottlingConfig(
            @Param(id = 1) @Nullable ThrottlingPolicy clientConfig,
            @Param(id = 2) @Nullable ThrottlingPolicy moduleConfig) {
        this.clientConfig = clientConfig;
        this.moduleConfig = moduleConfig;
    }

    @Nullable
    public ThrottlingPolicy getClientConfig() {
        return clientConfig;
    }

    @Nullable
    public ThrottlingPolicy getModuleConfig() {
        return moduleConfig;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        return this == obj
                || (obj instanceof GmsThrottlingConfig
                && Objects.equals(clientConfig, ((GmsThrottlingConfig) obj).clientConfig)
                && Objects.equals(moduleConfig, ((GmsThrottlingConfig) obj).moduleConfig));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(clientConfig, moduleConfig);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // beginObjectHeader reserves a size slot and returns where it starts, and
        // finishObjectHeader backfills the length so a reader knows where this object ends; a null
        // policy is skipped because writeNull is false.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeParcelable(dest, 1, clientConfig, flags, false);
        SafeParcelWriter.writeParcelable(dest, 2, moduleConfig, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @KeepForSdk
    public static final class Builder {
        private final GmsThrottlingConfig config = new GmsThrottlingConfig();

        @KeepForSdk
        @NonNull
        public Builder setClientConfig(@Nullable ThrottlingPolicy clientConfig) {
            config.clientConfig = clientConfig;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setModuleConfig(@Nullable ThrottlingPolicy moduleConfig) {
            config.moduleConfig = moduleConfig;
            return this;
        }

        @KeepForSdk
        @NonNull
        public GmsThrottlingConfig build() {
            return config;
        }
    }
}
