/*
 * Caps how many requests tied to one long token may be outstanding at once; each tryAcquire that
 * returns true is expected to be balanced by a later release of the same token.
 */
package com.google.android.gms.libs.throttling;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Governs the number of outstanding calls per key.
 */
@KeepForSdk
public interface GmsThrottler {

    /**
     * Called each time a new request will be made.
     *
     * @param token       a key used to track the outstanding number of requests associated with a
     *                    source
     * @param limits      the limits applied to requests associated with the same token
     * @return true if the request can proceed, false otherwise
     */
    @KeepForSdk
    boolean tryAcquire(long token, @NonNull ThrottlingLimits limits);

    @KeepForSdk
    void release(long token);
}
