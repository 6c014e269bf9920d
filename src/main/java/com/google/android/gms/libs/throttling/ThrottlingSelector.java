/*
 * Holds the criteria for matching a request: calling package, method key, service id, intent
 * action, component name and content URI, each optional. Unset strings are null and unset ints are
 * -1. Equality and hashing use all six fields, so two selectors differing in only one criterion
 * are distinct. The six field ids written by writeToParcel are the ones ThrottlingSelectorCreator
 * switches on, and its starting values repeat these defaults, so a selector survives a round trip
 * unchanged.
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
 * Criteria used to match a request to a set of ThrottlingLimits.
 */
@KeepForSdk
@SafeParcelable.Class(creator = "ThrottlingSelectorCreator")
public final class ThrottlingSelector extends AbstractSafeParcelable {

    @NonNull
    public static final Parcelable.Creator<ThrottlingSelector> CREATOR =
            new ThrottlingSelectorCreator();

    @Nullable
    @Field(id = 1, getter = "getCallingPackageName")
    private String callingPackageName;
    @Field(id = 2, getter = "getMethodKey", defaultValue = "-1")
    private int methodKey;
    @Field(id = 3, getter = "getServiceId", defaultValue = "-1")
    private int serviceId;
    @Nullable
    @Field(id = 4, getter = "getIntentAction")
    private String intentAction;
    @Nullable
    @Field(id = 5, getter = "getComponentName")
    private String componentName;
    @Nullable
    @Field(id = 6, getter = "getContentUri")
    private String contentUri;

    private ThrottlingSelector() {
        methodKey = -1;
        serviceId = -1;
    }

    @Constructor
    ThrottlingSelector(
            @Param(id = 1) @Nullable String callingPackageName,
            @Param(id = 2) int methodKey,
            @Param(id = 3) int serviceId,
            @Param(id = 4) @Nullable String intentAction,
            @Param(id = 5) @Nullable String componentName,
            @Param(id = 6) @Nullable String contentUri) {
        this.callingPackageName = callingPackageName;
        this.methodKey = methodKey;
        this.serviceId = serviceId;
        this.intentAction = intentAction;
        this.componentName = componentName;
        this.contentUri = contentUri;
    }

    @Nullable
    public String getCallingPackageName() {
        return callingPackageName;
    }

    public int getMethodKey() {
        return methodKey;
    }

    public int getServiceId() {
        return serviceId;
    }

    @Nullable
    public String getIntentAction() {
        return intentAction;
    }

    @Nullable
    public String getComponentName() {
        return componentName;
    }

    @Nullable
    public String getContentUri() {
        return contentUri;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Objects.equals on the int fields boxes them and compares values; on strings it treats
        // two nulls as equal, so an absent criterion matches only another absent one.
        return this == obj
                || (obj instanceof ThrottlingSelector
                && Objects.equals(callingPackageName, ((ThrottlingSelector) obj).callingPackageName)
                && Objects.equals(methodKey, ((ThrottlingSelector) obj).methodKey)
                && Objects.equals(serviceId, ((ThrottlingSelector) obj).serviceId)
                && Objects.equals(intentAction, ((ThrottlingSelector) obj).intentAction)
                && Objects.equals(componentName, ((ThrottlingSelector) obj).componentName)
                && Objects.equals(contentUri, ((ThrottlingSelector) obj).contentUri));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(
                callingPackageName, methodKey, serviceId, intentAction, componentName, contentUri);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // Strings are written with writeNull false, so a null criterion leaves no field and the
        // creator keeps its null default; the ints are written even when -1.
        SafeParcelWriter.writeString(dest, 1, callingPackageName, false);
        SafeParcelWriter.writeInt(dest, 2, methodKey);
        SafeParcelWriter.writeInt(dest, 3, serviceId);
        SafeParcelWriter.writeString(dest, 4, intentAction, false);
        SafeParcelWriter.writeString(dest, 5, componentName, false);
        SafeParcelWriter.writeString(dest, 6, contentUri, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @KeepForSdk
    public static final class Builder {
        private final ThrottlingSelector selector = new ThrottlingSelector();

        @KeepForSdk
        @NonNull
        public Builder setCallingPackageName(@Nullable String callingPackageName) {
            selector.callingPackageName = callingPackageName;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setMethodKey(int methodKey) {
            selector.methodKey = methodKey;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setServiceId(int serviceId) {
            selector.serviceId = serviceId;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setIntentAction(@Nullable String intentAction) {
            selector.intentAction = intentAction;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setComponentName(@Nullable String componentName) {
            selector.componentName = componentName;
            return this;
        }

        @KeepForSdk
        @NonNull
        public Builder setContentUri(@Nullable String contentUri) {
            selector.contentUri = contentUri;
            return this;
        }

        @KeepForSdk
        @NonNull
        public ThrottlingSelector build() {
            return selector;
        }
    }
}
