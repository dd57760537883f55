/*
 * Settings destination reached from the login feature, with no arguments. It is held as INSTANCE
 * and encoded by a kotlinx ObjectSerializer. serializer() returns the value of a static Lazy built
 * from a SerializerFactory, while createSerializer() creates a fresh serializer per call. All
 * instances compare equal and share one fixed hash.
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
public final class SettingsDestination implements Destination {

    public static final SettingsDestination INSTANCE = new SettingsDestination();
    /**
     * Source of serializer()'s result, built from a SerializerFactory with argument 7 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new SerializerFactory(7));

    private SettingsDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // An object serializer writes no fields and decodes to INSTANCE, named by the fully
        // qualified class name.
        return new ObjectSerializer("com.lantalia.valtarel.features.login.SettingsDestination", SettingsDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Unlike serializer(), this gives a new instance each time.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "SettingsDestination";
    }

    public int hashCode() {

        // Fixed value, so it agrees with equals treating every instance as the same.
        return -1755362100;
    }

    /**
     * Equal to any SettingsDestination, not only to the same reference.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsDestination)) {
            return false;
        }
        return true;
    }
}
