/*
 * Checks the in-flight throttler through its GmsThrottler calls. tryAcquire counts one slot per
 * token up to the limits' maxInflight and refuses beyond that, and release frees a slot. A limit
 * of zero, or the unset default, refuses without counting anything. Once the token table is full,
 * a new token makes room by pushing out the least recently touched token.
 */
package com.google.android.gms.libs.throttling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InFlightThrottlerTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts with an empty
     * throttler and no counts carry over.
     */
    private final GmsThrottler throttler = new InFlightThrottler();

    private static ThrottlingLimits limit(int maxInflight) {
        return new ThrottlingLimits.Builder().setMaxInflight(maxInflight).build();
    }

    @Test
    public void refusesAtTheLimitUntilReleased() {
        ThrottlingLimits two = limit(2);
        assertTrue(throttler.tryAcquire(7, two));
        assertTrue(throttler.tryAcquire(7, two));
        assertFalse(throttler.tryAcquire(7, two));
        assertTrue(throttler.tryAcquire(8, two));
        throttler.release(7);
        assertTrue(throttler.tryAcquire(7, two));
        assertFalse(throttler.tryAcquire(7, two));
    }

    @Test
    public void nonPositiveLimitRefusesAndRecordsNothing() {
        assertFalse(throttler.tryAcquire(7, limit(0)));
        assertFalse(throttler.tryAcquire(7, new ThrottlingLimits.Builder().build()));
        assertTrue(throttler.tryAcquire(7, limit(1)));
        // Releasing a token that holds nothing leaves token 7's single slot in place, so the next
        // acquire for it is still refused.
        throttler.release(99);
        assertFalse(throttler.tryAcquire(7, limit(1)));
    }

    @Test
    public void fullTableEvictsLeastRecentlyTouchedToken() {
        ThrottlingLimits one = limit(1);
        // Fills the table with tokens 0 to 1999, each holding its one allowed slot.
        for (long token = 0; token < 2000; token++) {
            assertTrue(throttler.tryAcquire(token, one));
        }
        // A refused call still touches token 0, so token 1 is now the least recent.
        assertFalse(throttler.tryAcquire(0, one));
        assertTrue(throttler.tryAcquire(2000, one));
        // Token 1 was pushed out when token 2000 arrived, so it acquires again as if it were new.
        assertTrue(throttler.tryAcquire(1, one));
        assertFalse(throttler.tryAcquire(0, one));
        assertFalse(throttler.tryAcquire(2000, one));

        // Releasing to zero drops token 5, so a new token takes its place and evicts nothing.
        throttler.release(5);
        assertTrue(throttler.tryAcquire(3000, one));
        assertFalse(throttler.tryAcquire(3, one));
    }
}
