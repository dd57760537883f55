/*
 * Draws the toolbar's title text or back-arrow icon, depending on id. TitleInstance uses id 0 and
 * BackIconInstance uses id 1, and ToolbarContentHolder wraps both.
 */
package app.downloadvideos;

import T.G5_2;
import T.P1_2;

import com.lantalia.valtarel.nuffield.R;

public final class SettingsToolbarContent implements kf.f_2 {
    /**
     * Shared instances let callers avoid building new ones; any id other than 0 draws the icon.
     */
    public static final SettingsToolbarContent TitleInstance = new SettingsToolbarContent(0);
    public static final SettingsToolbarContent BackIconInstance = new SettingsToolbarContent(1);
    public final int id;

    public SettingsToolbarContent(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                Y.o_2 composer = (Y.o_2) obj;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 3) == 2 && composer.x()) {
                    composer.K();
                } else {
                    // The title text comes from the download_videos_settings string resource and
                    // is passed to G5_2.b with zeros and nulls for the other arguments.
                    G5_2.b(B0.d_2.l0(R.string.download_videos_settings, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Xe.x_2.a;
            default:
                Y.o_2 composer2 = (Y.o_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.x()) {
                    composer2.K();
                } else {
                    P1_2.a(j9.q_2.d0(R.drawable.ic_arrow_back_24, composer2, 0), null, null, 0L, composer2, 48, 12);
                }
                return Xe.x_2.a;
        }
    }
}
