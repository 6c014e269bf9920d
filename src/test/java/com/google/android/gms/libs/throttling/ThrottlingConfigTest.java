/*
 * Checks the parcel format end to end. A nested configuration with a null array entry and absent
 * fields round-trips through a Parcel and compares equal, and builders leave unset fields at their
 * defaults. A reader skips records whose ids it does not know. An object whose header size
 * disagrees with its records, or with the parcel's length, is refused with BadParcelableException.
 * Each parcel is rewound to position 0 before reading, because writing leaves the position at the
 * end of the data.
 */
package com.google.android.gms.libs.throttling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThrottlingConfigTest {

    /**
     * Writes the value, rewinds, and reads it back with the given creator; the finally block
     * recycles the parcel even when reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void configSurvivesParcelWithNestedPartsAndNulls() {
        ThrottlingSelector selector = new ThrottlingSelector.Builder()
                .setCallingPackageName("com.example.app")
                .setMethodKey(3)
                .setServiceId(42)
                .setContentUri("content://example/items")
                .build();
        ThrottlingOverride override = new ThrottlingOverride.Builder()
                .setSelector(selector)
                .setLimits(new ThrottlingLimits.Builder().setMaxInflight(1).build())
                .build();
        ThrottlingOverride withoutLimits = new ThrottlingOverride.Builder()
                .setSelector(new ThrottlingSelector.Builder().setIntentAction("SYNC").build())
                .build();
        // The null in the middle of the overrides is written as a 0 flag inside the array record
        // and must come back as null at index 1.
        ThrottlingPolicy client = new ThrottlingPolicy.Builder()
                .setEnabled(true)
                .setDefaultLimits(new ThrottlingLimits.Builder().setMaxInflight(5).build())
                .setOverrides(new ThrottlingOverride[] {override, null, withoutLimits})
                .setMaxCacheEntries(50)
                .build();
        // A policy built with no setters, to check that its default 10000 cache entries and its
        // null fields survive the trip.
        ThrottlingPolicy module = new ThrottlingPolicy.Builder().build();
        GmsThrottlingConfig config = new GmsThrottlingConfig.Builder()
                .setClientConfig(client)
                .setModuleConfig(module)
                .build();

        GmsThrottlingConfig back = roundTrip(config, GmsThrottlingConfig.CREATOR);

        assertEquals(config, back);
        // Equal objects must hash alike, so the copy's hashCode is checked as well.
        assertEquals(config.hashCode(), back.hashCode());
        ThrottlingPolicy clientBack = back.getClientConfig();
        assertTrue(clientBack.getEnabled());
        assertEquals(5, clientBack.getDefaultLimits().getMaxInflight());
        assertEquals(50, clientBack.getMaxCacheEntries());
        ThrottlingOverride[] overrides = clientBack.getOverrides();
        assertEquals(3, overrides.length);
        assertNull(overrides[1]);
        ThrottlingSelector selectorBack = overrides[0].getSelector();
        assertEquals("com.example.app", selectorBack.getCallingPackageName());
        assertEquals(3, selectorBack.getMethodKey());
        assertEquals(42, selectorBack.getServiceId());
        assertNull(selectorBack.getIntentAction());
        assertNull(selectorBack.getComponentName());
        assertEquals("content://example/items", selectorBack.getContentUri());
        assertEquals(1, overrides[0].getLimits().getMaxInflight());
        assertEquals("SYNC", overrides[2].getSelector().getIntentAction());
        assertNull(overrides[2].getLimits());
        assertEquals(module, back.getModuleConfig());
        assertNull(back.getModuleConfig().getOverrides());

        // With neither policy set, the creator must end with both left null.
        GmsThrottlingConfig empty = roundTrip(
                new GmsThrottlingConfig.Builder().build(), GmsThrottlingConfig.CREATOR);
        assertNull(empty.getClientConfig());
        assertNull(empty.getModuleConfig());
    }

    @Test
    public void unsetBuilderFieldsKeepTheirDefaults() {
        assertEquals(-1, new ThrottlingLimits.Builder().build().getMaxInflight());
        ThrottlingSelector selector = new ThrottlingSelector.Builder().build();
        assertNull(selector.getCallingPackageName());
        assertEquals(-1, selector.getMethodKey());
        assertEquals(-1, selector.getServiceId());
        assertNull(selector.getIntentAction());
        assertNull(selector.getComponentName());
        assertNull(selector.getContentUri());
        ThrottlingOverride override = new ThrottlingOverride.Builder().build();
        assertNull(override.getSelector());
        assertNull(override.getLimits());
        ThrottlingPolicy policy = new ThrottlingPolicy.Builder().build();
        assertFalse(policy.getEnabled());
        assertNull(policy.getDefaultLimits());
        assertNull(policy.getOverrides());
        assertEquals(10000, policy.getMaxCacheEntries());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // Builds a ThrottlingLimits parcel by hand: the object header, then an unknown string
        // field 9 ahead of the real field 1 (maxInflight 4), and an unknown int field 7 after it.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 9, "from a newer writer", false);
        SafeParcelWriter.writeInt(parcel, 1, 4);
        SafeParcelWriter.writeInt(parcel, 7, 123);
        // Backfills the object's size once all three records are written; with the slot left at 0,
        // the creator would read no records and return maxInflight -1.
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        assertEquals(4, ThrottlingLimits.CREATOR.createFromParcel(parcel).getMaxInflight());
        // Skipping field 7 by its size leaves the reader exactly at the end of the data, so
        // nothing was left unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void objectThatDoesNotEndWhereItsHeaderSaysIsRefused() {
        Parcel parcel = Parcel.obtain();
        new ThrottlingPolicy.Builder().setEnabled(true).build().writeToParcel(parcel, 0);
        int size = parcel.dataSize();

        // The size in the header, behind its 4-byte id, ends inside the last field.
        parcel.setDataPosition(4);
        // The right size is size - 8, the payload after the 8 bytes of id and size; size - 12 puts
        // end 4 bytes before the last record ends, so reading that record overshoots and
        // ensureAtEnd throws.
        parcel.writeInt(size - 12);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class,
                () -> ThrottlingPolicy.CREATOR.createFromParcel(parcel));

        // The header is right again, but the parcel is cut short of it.
        parcel.setDataPosition(4);
        // size - 8 is the right payload size again, but cutting dataSize to size - 4 puts the
        // object's end 4 bytes past the data, so validateObjectHeader throws before any record is
        // read.
        parcel.writeInt(size - 8);
        parcel.setDataSize(size - 4);
        parcel.setDataPosition(0);
        assertThrows(BadParcelableException.class,
                () -> ThrottlingPolicy.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
