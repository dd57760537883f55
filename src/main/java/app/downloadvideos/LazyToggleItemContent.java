/*
 * Body of one toggle row in the settings list, chosen by id: id 0 draws the download-videos toggle
 * and any other id the only-Wi-Fi toggle, each with the stored checked value and click callback.
 * SettingsListContent pairs id 0 with the download setting and id 1 with the Wi-Fi setting.
 */
package app.downloadvideos;

import app.screens.DownloadVideosSettingsScreenKt;

public final class LazyToggleItemContent implements kf.g_2 {
    public final boolean checked;
    public final kf.a_2 onClick;
    public final int id;

    /**
     * Arguments arrive in the order checked value, callback, id.
     */
    public LazyToggleItemContent(boolean z, kf.a_2 function0, int i) {
        this.id = i;
        this.onClick = function0;
        this.checked = z;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0:
                androidx.compose.foundation.lazy.a_2 item = (androidx.compose.foundation.lazy.a_2) obj;
                Y.o_2 composer = (Y.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                lf.k.g(item, "$this$item");
                // Compose only when the item cannot be skipped
                if ((intValue & 17) != 16 || !composer.x()) {
                    // Only this branch passes 384 and a modifier built with the string
                    // downloadVideosSetting; the Wi-Fi branch passes 0 and no modifier.
                    DownloadVideosSettingsScreenKt.DownloadVideosToggleItem(384, composer, androidx.compose.ui.platform.a_2.a(k0.n_2.a, "downloadVideosSetting"), this.onClick, this.checked);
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
                    DownloadVideosSettingsScreenKt.OnlyWifiToggleItem(0, composer2, this.onClick, this.checked);
                } else {
                    composer2.K();
                }
                return Xe.x_2.a;
        }
    }
}
