/*
 * One of two lazy-list item bodies, chosen by id: id 0 draws the downloaded-videos summary from
 * stats.downloadedVideos, and any other id draws the storage row from stats.storage.
 * SettingsListContent creates each body only after checking that the matching field is non-null.
 */
package app.downloadvideos;

import app.screens.DownloadVideosSettingsScreenKt;

public final class LazyStatsItemContent implements kf.g_2 {
    public final int id;
    public final SettingsStats stats;

    public LazyStatsItemContent(SettingsStats settingsStats, int i) {
        this.id = i;
        this.stats = settingsStats;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        // Ids other than 0, including negative ones, fall to the storage branch.
        switch (this.id) {
            case 0:
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) obj;
                Y.o_2 composer = (Y.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                lf.k.g(item, "$this$item");
                // With flags 16 the masked value is 16, so composer.x() decides; flags 0 or 17
                // give 0 or 17 and always draw.
                if ((intValue & 17) != 16 || !composer.x()) {
                    DownloadVideosSettingsScreenKt.DownloadedVideosSummaryItem(this.stats.downloadedVideos, composer, 0);
                } else {
                    composer.K();
                }
                return Xe.x_2.a;
            default:
                androidx.compose.foundation.lazy.a_2 item2 = (androidx.compose.foundation.lazy.a_2) obj;
                Y.o_2 composer2 = (Y.o_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                lf.k.g(item2, "$this$item");
                if ((intValue2 & 17) != 16 || !composer2.x()) {
                    DownloadVideosSettingsScreenKt.StorageSpaceItem(this.stats.storage, composer2, 0);
                } else {
                    composer2.K();
                }
                return Xe.x_2.a;
        }
    }
}
