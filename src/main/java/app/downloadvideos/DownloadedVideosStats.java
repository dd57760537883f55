/*
 * Value pair holding a formatted count of videos available offline and a text for the last
 * download date, with field-by-field equality and hashing.
 */
package app.downloadvideos;

import app.text.FormattedText;
import app.text.TextResource;

public final class DownloadedVideosStats {
    public final TextResource lastDownloadedVideoDate;
    public final FormattedText videosAvailableOfflineCount;

    /**
     * The count comes first and the date second; equals and hashCode call methods on both, so
     * neither may be null.
     */
    public DownloadedVideosStats(FormattedText formattedText, TextResource textResource) {
        this.videosAvailableOfflineCount = formattedText;
        this.lastDownloadedVideoDate = textResource;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadedVideosStats)) {
            return false;
        }
        DownloadedVideosStats downloadedVideosStats = (DownloadedVideosStats) obj;
        return this.videosAvailableOfflineCount.equals(downloadedVideosStats.videosAvailableOfflineCount) && this.lastDownloadedVideoDate.equals(downloadedVideosStats.lastDownloadedVideoDate);
    }

    /**
     * Combines the hashes as count hash * 31 + date hash; for hashes 2 and 5 that gives 67.
     */
    public final int hashCode() {
        return (this.videosAvailableOfflineCount.hashCode() * 31) + this.lastDownloadedVideoDate.hashCode();
    }

    public final String toString() {
        return "DownloadedVideosStats(videosAvailableOfflineCount=" + this.videosAvailableOfflineCount + ", lastDownloadedVideoDate=" + this.lastDownloadedVideoDate + ")";
    }
}
