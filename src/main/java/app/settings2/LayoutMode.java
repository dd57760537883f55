/*
 * The two layouts exercises can be shown in, Grid and List; the stored form of a mode is its
 * name().
 */
package app.settings2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutMode {
    Grid,
    List;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(LayoutMode.values());

    LayoutMode() {
    }
}
