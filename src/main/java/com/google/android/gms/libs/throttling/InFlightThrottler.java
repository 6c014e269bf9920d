/*
 * Counts outstanding requests per token in a LongSparseArray of at most 2000 entries, each value a
 * long pair of count and last-touched sequence. Both tryAcquire and release lock that array and
 * stamp entries from one shared counter, which lets a full table evict the least recently touched
 * token.
 */
package com.google.android.gms.libs.throttling;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Keeps track of all outstanding requests issued.
 */
@KeepForSdk
public final class InFlightThrottler implements GmsThrottler {

    private final LongSparseArray<long[]> inFlight = new LongSparseArray<>(2000);

    private long sequence = 0;

    @KeepForSdk
    InFlightThrottler() {
    }

    @Override
    @KeepForSdk
    public boolean tryAcquire(long token, @NonNull ThrottlingLimits limits) {
        int max = limits.getMaxInflight();
        // A limit of zero or below, such as the -1 default of ThrottlingLimits, refuses every call
        // and records nothing.
        if (max <= 0) {
            return false;
        }
        synchronized (inFlight) {
            long[] pair = inFlight.get(token);
            if (pair == null) {
                // Evict the least recently used entry when full
                if (inFlight.size() >= 2000) {
                    long min = Long.MAX_VALUE;
                    int pos = 0;
                    int size = inFlight.size();
                    // Finds the smallest sequence, keeping the first index on ties.
                    for (int i = 0; i < size; ++i) {
                        long touched = inFlight.valueAt(i)[1];
                        if (touched < min) {
                            pos = i;
                        }
                        min = Math.min(min, touched);
                    }
                    inFlight.removeAt(pos);
                }
                inFlight.put(token, new long[] {1, ++sequence});
                return true;
            }
            long current = pair[0];
            // Stamped even when refused. With max 2: the first call stores count 1, the second
            // raises it to 2, the third returns false.
            pair[1] = ++sequence;
            if (current < max) {
                pair[0] = current + 1;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    @KeepForSdk
    public void release(long token) {
        synchronized (inFlight) {
            long[] pair = inFlight.get(token);
            if (pair != null) {
                long current = pair[0] - 1;
                pair[0] = current;
                if (current <= 0) {
                    inFlight.delete(token);
                } else {
                    pair[1] = ++sequence;
                }
            }
        }
    }
}
