/*
 * Working state of the settings screen: the two stats objects, the stored settings and the
 * turn-off dialog flag. copy$default builds changed copies from a bit mask. SettingsAction uses it
 * to flip the dialog flag, and UpdateInternalStateCoroutine uses it to swap in new stats and
 * settings. Equality and hashing allow the two stats fields to be null.
 */
package app.downloadvideos;

import app.education.media.SpaceTakenStats;
import app.education.media.VideosStats;
import app.pages.load.DownloadVideosSettings;

public final class InternalState {
    public final DownloadVideosSettings downloadVideosSettings;
    public final SpaceTakenStats spaceTakenStats;
    public final boolean showTurnOffDialog;
    public final VideosStats videosStats;

    public InternalState(VideosStats videosStats, SpaceTakenStats spaceTakenStats, DownloadVideosSettings downloadVideosSettings, boolean z) {
        this.videosStats = videosStats;
        this.spaceTakenStats = spaceTakenStats;
        this.downloadVideosSettings = downloadVideosSettings;
        this.showTurnOffDialog = z;
    }

    // Each set bit of the mask keeps the current value of the matching field
    public static InternalState copy$default(InternalState internalState, VideosStats videosStats, SpaceTakenStats spaceTakenStats, DownloadVideosSettings downloadVideosSettings, boolean z, int i) {
        // Mask 7 keeps the stats and settings and takes the new dialog flag; mask 8 takes the
        // three new values and keeps the flag.
        if ((i & 1) != 0) {
            videosStats = internalState.videosStats;
        }
        if ((i & 2) != 0) {
            spaceTakenStats = internalState.spaceTakenStats;
        }
        if ((i & 4) != 0) {
            downloadVideosSettings = internalState.downloadVideosSettings;
        }
        if ((i & 8) != 0) {
            z = internalState.showTurnOffDialog;
        }
        internalState.getClass();
        lf.k.g(downloadVideosSettings, "downloadVideosSettings");
        return new InternalState(videosStats, spaceTakenStats, downloadVideosSettings, z);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalState)) {
            return false;
        }
        InternalState internalState = (InternalState) obj;
        return lf.k.b(this.videosStats, internalState.videosStats) && lf.k.b(this.spaceTakenStats, internalState.spaceTakenStats) && lf.k.b(this.downloadVideosSettings, internalState.downloadVideosSettings) && this.showTurnOffDialog == internalState.showTurnOffDialog;
    }

    /**
     * Null stats fields count as 0. With both stats null, settings hash h and the flag false, the
     * result is h * 31 + 1237, since Boolean.hashCode gives 1237 for false and 1231 for true.
     */
    public final int hashCode() {
        VideosStats videosStats = this.videosStats;
        int hashCode = (videosStats == null ? 0 : videosStats.hashCode()) * 31;
        SpaceTakenStats spaceTakenStats = this.spaceTakenStats;
        return Boolean.hashCode(this.showTurnOffDialog) + ((this.downloadVideosSettings.hashCode() + ((hashCode + (spaceTakenStats != null ? spaceTakenStats.hashCode() : 0)) * 31)) * 31);
    }

    public final String toString() {
        return "InternalState(videosStats=" + this.videosStats + ", spaceTakenStats=" + this.spaceTakenStats + ", downloadVideosSettings=" + this.downloadVideosSettings
                + ", showTurnOffDownloadVideosDialog=" + this.showTurnOffDialog + ")";
    }
}
