/*
 * Terms destination in the login feature, with no arguments. It is represented by INSTANCE and
 * serialized by a kotlinx ObjectSerializer. serializer() reads a static Lazy built from a
 * SerializerFactory, and createSerializer() returns a newly built serializer each time. Equality
 * accepts any instance and the hash is constant.
 */
package com.lantalia.valtarel.features.login;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import navigation.Destination;

import factories.SerializerFactory;

import V5.d_2;

import java.lang.annotation.Annotation;

@Serializable
public final class TermsDestination implements Destination {

    public static final TermsDestination INSTANCE = new TermsDestination();
    /**
     * serializer() returns this Lazy's value, created from a SerializerFactory with argument 8 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(8));

    private TermsDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // Encodes no data; decoding returns INSTANCE, and the serial name is the fully qualified
        // class name.
        return new ObjectSerializer("com.lantalia.valtarel.features.login.TermsDestination", TermsDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Each call allocates a new serializer instead of reusing the cached one.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "TermsDestination";
    }

    public int hashCode() {

        // Constant, so all instances, which equals treats as equal, hash alike.
        return -2007774522;
    }

    /**
     * Returns true for any TermsDestination.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof TermsDestination)) {
            return false;
        }
        return true;
    }
}
