/*
 * Destination for the language settings screen, with no arguments. INSTANCE is the single value,
 * and a kotlinx ObjectSerializer encodes it. serializer() hands out the cached value of a static
 * Lazy built from a DefaultValueFactory. createSerializer() constructs a separate serializer on
 * each call. equals and hashCode make every instance equivalent.
 */
package com.lantalia.valtarel.features.settings.language;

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
public final class LanguageSettingsDestination implements Destination {

    public static final LanguageSettingsDestination INSTANCE = new LanguageSettingsDestination();
    /**
     * Holds what serializer() returns, built from a DefaultValueFactory with argument 19 in
     * PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new DefaultValueFactory(19));

    private LanguageSettingsDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // Writes nothing and decodes to INSTANCE under the fully qualified class name.
        return new ObjectSerializer("com.lantalia.valtarel.features.settings.language.LanguageSettingsDestination", LanguageSettingsDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Returns a newly built serializer rather than the cached Lazy value.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "LanguageSettingsDestination";
    }

    public int hashCode() {

        // Same hash for every instance, as equals requires, since all instances are equal.
        return 1091448494;
    }

    /**
     * Any LanguageSettingsDestination counts as equal.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageSettingsDestination)) {
            return false;
        }
        return true;
    }
}
