/*
 * Destination for the licenses settings screen, with no arguments. It uses the singleton INSTANCE
 * and a kotlinx ObjectSerializer. serializer() returns a serializer cached in a static Lazy that
 * comes from a DefaultValueFactory, and createSerializer() makes a new one per call. Any instance
 * is equal to INSTANCE and has the same constant hash.
 */
package com.lantalia.valtarel.features.settings.licenses;

import app.defaults.DefaultValueFactory;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import navigation.Destination;

import V5.d_2;

import java.lang.annotation.Annotation;

@Serializable
public final class LicensesDestination implements Destination {

    public static final LicensesDestination INSTANCE = new LicensesDestination();
    /**
     * Supplies serializer()'s result, built from a DefaultValueFactory with argument 29 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new DefaultValueFactory(29));

    private LicensesDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // Encodes no state; decoding returns INSTANCE, identified by the fully qualified class
        // name.
        return new ObjectSerializer("com.lantalia.valtarel.features.settings.licenses.LicensesDestination", LicensesDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * A new serializer per call, independent of the cached one.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "LicensesDestination";
    }

    public int hashCode() {

        // Constant, which keeps hashing in line with equals.
        return -1347626863;
    }

    /**
     * Equal to any LicensesDestination, not just the same reference.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof LicensesDestination)) {
            return false;
        }
        return true;
    }
}
