/*
 * Destination for the download-videos settings screen, with no arguments. It exists as the
 * singleton INSTANCE and is serialized by a kotlinx ObjectSerializer. serializer() returns the
 * value of a static Lazy built from a DefaultValueFactory, while createSerializer() builds a new
 * one every time. Equality and hashing do not depend on identity, so any instance stands for
 * INSTANCE.
 */
package com.lantalia.valtarel.features.settings.downloadvideos;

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
public final class DownloadVideosSettingsDestination implements Destination {

    public static final DownloadVideosSettingsDestination INSTANCE = new DownloadVideosSettingsDestination();
    /**
     * Backs serializer(), using a DefaultValueFactory with argument 18 in PUBLICATION mode.
     */
    private static final Lazy cachedSerializerDelegate = d_2.b0(LazyThreadSafetyMode.PUBLICATION, new DefaultValueFactory(18));

    private DownloadVideosSettingsDestination() {
    }

    private final KSerializer getCachedSerializer() {

        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    private static final KSerializer buildSerializer() {

        // Serial name is the fully qualified class name; no fields are encoded and decoding gives
        // back INSTANCE.
        return new ObjectSerializer("com.lantalia.valtarel.features.settings.downloadvideos.DownloadVideosSettingsDestination", DownloadVideosSettingsDestination.INSTANCE, new Annotation[0]);
    }

    /**
     * Creates a new serializer on every call, bypassing the cached Lazy.
     */
    public static KSerializer createSerializer() {

        return buildSerializer();
    }

    public final KSerializer serializer() {

        return getCachedSerializer();
    }

    public String toString() {

        return "DownloadVideosSettingsDestination";
    }

    public int hashCode() {

        // A fixed hash consistent with equals, which makes all instances equal.
        return -1074966898;
    }

    /**
     * Type check only: every DownloadVideosSettingsDestination equals every other.
     */
    public boolean equals(Object other) {

        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadVideosSettingsDestination)) {
            return false;
        }
        return true;
    }
}
