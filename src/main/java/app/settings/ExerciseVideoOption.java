/*
 * Enumerates video options; the only constant is DownloadVideos.
 */
package app.settings;

public enum ExerciseVideoOption {
    DownloadVideos;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
