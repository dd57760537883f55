/*
 * Navigation destination with no arguments, exposed as the singleton INSTANCE and serialized
 * through a kotlinx ObjectSerializer. serializer() returns a serializer held in a static Lazy,
 * while createSerializer() builds a new one on each call. Equality, hashing and toString are
 * fixed, so every instance behaves like INSTANCE.
 */
package com.lantalia.valtarel.features.exercisedetails;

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
public final class RootExerciseDetailsDestination implements Destination {

    public static final RootExerciseDetailsDestination INSTANCE = new RootExerciseDetailsDestination();
    /**
     * serializer() returns this Lazy's value, built from a DefaultValueFactory with argument 16 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new DefaultValueFactory(16));

    private RootExerciseDetailsDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // Uses the fully qualified class name as the serial name, and decoding yields INSTANCE, so
        // no state is written or read.
        return new ObjectSerializer("com.lantalia.valtarel.features.exercisedetails.RootExerciseDetailsDestination", RootExerciseDetailsDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Returns a new ObjectSerializer on every call, not the cached one.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "RootExerciseDetailsDestination";
    }

    public int hashCode() {

        // A constant hash stays consistent with equals, which treats all instances as equal.
        return 1924240580;
    }

    /**
     * True for any instance of this class, so a second instance would still equal INSTANCE.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof RootExerciseDetailsDestination)) {
            return false;
        }
        return true;
    }
}
