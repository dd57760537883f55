/*
 * Names the two API targets, Application and Patient, and caches their values as a Kotlin
 * EnumEntries list when the class loads.
 */
package app.network;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ApiTarget {
    Application,
    Patient;

    private static final EnumEntries entries;

    static {
        ApiTarget[] variants = ApiTarget.values();
        entries = EnumEntriesKt.enumEntries(variants);
    }
}
