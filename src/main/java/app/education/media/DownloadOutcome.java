package app.education.media;

public enum DownloadOutcome {
   Success,
   NetworkFailure,
   UnknownFailure;

   /**
    * Built from values(), so it follows declaration order. Reordering constants changes it.
    */
   private static final ef.a_2 $ENTRIES = ef.b_2.K(values());

   DownloadOutcome() {
   }
}
