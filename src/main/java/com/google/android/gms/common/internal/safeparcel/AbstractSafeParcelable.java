/*
 * The base of the SafeParcelable value classes: none of them holds file descriptors, so each
 * describes its contents as 0 and only writes itself.
 */
package com.google.android.gms.common.internal.safeparcel;

/**
 * Base class for SafeParcelable implementations.
 */
public abstract class AbstractSafeParcelable implements SafeParcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
