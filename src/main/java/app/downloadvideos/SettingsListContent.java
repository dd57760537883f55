/*
 * Fills the settings list. The two toggle rows are always added, then a downloaded-videos summary
 * row and a storage row only when the matching SettingsStats field is non-null. Each row is a
 * LazyToggleItemContent or LazyStatsItemContent wrapped in g0.c_2 and passed to D.i_2.l0 with its
 * own string.
 */
package app.downloadvideos;

public final class SettingsListContent implements kf.d_2 {
    public final SettingsStats stats;
    public final boolean downloadVideos;
    public final kf.a_2 onDownloadVideosClick;
    public final boolean onlyWifi;
    public final kf.a_2 onOnlyWifiClick;

    public SettingsListContent(SettingsStats settingsStats, boolean z, kf.a_2 function0, boolean z2, kf.a_2 function02) {
        this.stats = settingsStats;
        this.downloadVideos = z;
        this.onDownloadVideosClick = function0;
        this.onlyWifi = z2;
        this.onOnlyWifiClick = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        D.i_2 LazyColumn = (D.i_2) obj;
        lf.k.g(LazyColumn, "$this$LazyColumn");
        // Id 0 pairs the download toggle with its callback; the id 1 row below does the same for
        // the only-Wi-Fi setting.
        D.i_2.l0(LazyColumn, "download_videos_setting", new g0.c_2(-57991252, new LazyToggleItemContent(this.downloadVideos, this.onDownloadVideosClick, 0), true), 2);
        D.i_2.l0(LazyColumn, "download_wifi_setting", new g0.c_2(-1739100509, new LazyToggleItemContent(this.onlyWifi, this.onOnlyWifiClick, 1), true), 2);
        SettingsStats settingsStats = this.stats;
        // A null field means no row, so LazyStatsItemContent never receives a null
        // downloadedVideos or storage from this list.
        if (settingsStats.downloadedVideos != null) {
            D.i_2.l0(LazyColumn, "downloaded_videos_summary", new g0.c_2(711821767, new LazyStatsItemContent(settingsStats, 0), true), 2);
        }
        if (settingsStats.storage != null) {
            D.i_2.l0(LazyColumn, "storage_summary", new g0.c_2(-683164162, new LazyStatsItemContent(settingsStats, 1), true), 2);
        }
        return Xe.x_2.a;
    }
}
