/*
 * Immutable snapshot of the settings screen: two toggle values, a SettingsStats holder and a flag
 * for the turn-off dialog. Equality and hashing cover all four fields, so two snapshots with the
 * same values compare equal and hash alike. SettingsAction reads the toggle values from this
 * snapshot to decide which way a tap flips them.
 */
package app.downloadvideos;

public final class DownloadVideosSettingsState {
    public final boolean downloadVideos;
    public final boolean onlyWifi;
    public final boolean showTurnOffDialog;
    /**
     * hashCode calls a method on this field, so it must be non-null for hashing to work.
     */
    public final SettingsStats stats;

    /**
     * Parameter order differs from field order: stats comes third and the dialog flag last.
     */
    public DownloadVideosSettingsState(boolean z, boolean z2, SettingsStats settingsStats, boolean z3) {
        this.downloadVideos = z;
        this.onlyWifi = z2;
        this.stats = settingsStats;
        this.showTurnOffDialog = z3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadVideosSettingsState)) {
            return false;
        }
        DownloadVideosSettingsState downloadVideosSettingsState = (DownloadVideosSettingsState) obj;
        if (this.downloadVideos != downloadVideosSettingsState.downloadVideos) {
            return false;
        }
        return this.onlyWifi == downloadVideosSettingsState.onlyWifi && lf.k.b(this.stats, downloadVideosSettingsState.stats) && this.showTurnOffDialog == downloadVideosSettingsState.showTurnOffDialog;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.showTurnOffDialog) + ((this.stats.hashCode() + n5.a_2.e(Boolean.hashCode(this.downloadVideos) * 31, 31, this.onlyWifi)) * 31);
    }

    public final String toString() {
        return "DownloadVideosSettingsState(downloadVideos=" + this.downloadVideos + ", onlyWifi=" + this.onlyWifi + ", stats=" + this.stats
                + ", showTurnOffDownloadVideosDialog=" + this.showTurnOffDialog + ")";
    }
}
