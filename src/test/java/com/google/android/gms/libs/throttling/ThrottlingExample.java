/*
 * The README's example, run with `mvn -q test -Dtest=ThrottlingExample`; its name keeps it out of
 * the plain test run. It builds a configuration, sends it through a Parcel as another process
 * would receive it, and throttles one token with the limits it reads back.
 */
package com.google.android.gms.libs.throttling;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrottlingExample {

    @Test
    public void run() {
        ThrottlingOverride override = new ThrottlingOverride.Builder()
                .setSelector(new ThrottlingSelector.Builder().setServiceId(42).build())
                .setLimits(new ThrottlingLimits.Builder().setMaxInflight(5).build())
                .build();
        GmsThrottlingConfig config = new GmsThrottlingConfig.Builder()
                .setClientConfig(new ThrottlingPolicy.Builder()
                        .setEnabled(true)
                        .setDefaultLimits(new ThrottlingLimits.Builder().setMaxInflight(1).build())
                        .setOverrides(new ThrottlingOverride[] {override})
                        .build())
                .build();

        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GmsThrottlingConfig received = GmsThrottlingConfig.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        System.out.println("received equals sent: " + received.equals(config));

        ThrottlingLimits limits = received.getClientConfig().getDefaultLimits();
        System.out.println("default maxInflight: " + limits.getMaxInflight());

        GmsThrottler throttler = new InFlightThrottler();
        long token = 1234L;
        System.out.println("tryAcquire: " + throttler.tryAcquire(token, limits));
        System.out.println("tryAcquire again: " + throttler.tryAcquire(token, limits));
        throttler.release(token);
        System.out.println("released; tryAcquire: " + throttler.tryAcquire(token, limits));
    }
}
