/*
 * Value pair of the two video-download preferences, with equality, hashing and text built from
 * both flags.
 */
package app.pages.load;

public final class DownloadVideosSettings {
   public final boolean downloadVideos;
   public final boolean downloadVideosOnWifiOnly;

   public DownloadVideosSettings(boolean downloadVideos, boolean downloadVideosOnWifiOnly) {
      this.downloadVideos = downloadVideos;
      this.downloadVideosOnWifiOnly = downloadVideosOnWifiOnly;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DownloadVideosSettings)) {
         return false;
      } else {
         DownloadVideosSettings settings = (DownloadVideosSettings)other;
         if(this.downloadVideos != settings.downloadVideos) {
            return false;
         } else {
            return this.downloadVideosOnWifiOnly == settings.downloadVideosOnWifiOnly;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231 *
      // 31 + 1237 = 39398, while (false, true) gives 1237 * 31 + 1231 = 39578, keeping the order
      // significant.
      return Boolean.hashCode(this.downloadVideos) * 31 + Boolean.hashCode(this.downloadVideosOnWifiOnly);
   }

   @Override
   public final String toString() {
      return "DownloadVideosSettings(downloadVideos=" + this.downloadVideos + ", downloadVideosOnWifiOnly=" + this.downloadVideosOnWifiOnly + ")";
   }
}
