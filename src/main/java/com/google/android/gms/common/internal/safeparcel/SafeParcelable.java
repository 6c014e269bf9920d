/*
 * A Parcelable whose fields are written as numbered, sized records, so that a reader can skip the
 * ids it does not know. The nested annotations describe that layout in the value classes: the
 * creator that reads a class, each field's id, getter and default, and the constructor that the
 * creator builds through.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A Parcelable written as field records by SafeParcelWriter and read by SafeParcelReader.
 */
public interface SafeParcelable extends Parcelable {

    /**
     * Names the creator class that reads the annotated class back from a parcel.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE)
    @interface Class {
        String creator();
    }

    /**
     * A field written under {@code id}, read through {@code getter}; {@code defaultValue} is what
     * a reader keeps when the parcel lacks the field.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.FIELD)
    @interface Field {
        int id();

        String getter();

        String defaultValue() default "";
    }

    /**
     * The constructor that the creator calls with the values it has read.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.CONSTRUCTOR)
    @interface Constructor {
    }

    /**
     * Binds a constructor parameter to the field with the same id.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    @interface Param {
        int id();
    }
}
