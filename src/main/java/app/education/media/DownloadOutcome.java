/*
 * Three download outcomes: success, network failure, or any other failure.
 */
package app.education.media;

public enum DownloadOutcome {
   Success,
   NetworkFailure,
   UnknownFailure;

   private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   DownloadOutcome() {
   }
}
