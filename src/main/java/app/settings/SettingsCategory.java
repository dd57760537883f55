/*
 * Lists the settings categories as six constants in declaration order.
 */
package app.settings;

public enum SettingsCategory {
    ProgramCode,
    WeightUnit,
    Language,
    Terms,
    Version,
    Licenses;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
