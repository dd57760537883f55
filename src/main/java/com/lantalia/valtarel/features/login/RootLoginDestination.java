/*
 * Login root destination with no arguments, held as the singleton INSTANCE and serialized by a
 * kotlinx ObjectSerializer. The serializer returned by serializer() comes from a static Lazy built
 * from a SerializerFactory. createSerializer() makes a new one on each call. Fixed equality and
 * hashing make any instance interchangeable with INSTANCE.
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
public final class RootLoginDestination implements Destination {

    public static final RootLoginDestination INSTANCE = new RootLoginDestination();
    /**
     * Provides the value serializer() returns, built from a SerializerFactory with argument 6 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(6));

    private RootLoginDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // The serial name is the fully qualified class name, and decoding always returns INSTANCE.
        return new ObjectSerializer("com.lantalia.valtarel.features.login.RootLoginDestination", RootLoginDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Builds a new serializer on each call, separate from the cached one.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "RootLoginDestination";
    }

    public int hashCode() {

        // Constant, matching equals, under which every instance is equal.
        return -1096463066;
    }

    /**
     * Any RootLoginDestination matches, so identity is not required.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof RootLoginDestination)) {
            return false;
        }
        return true;
    }
}
