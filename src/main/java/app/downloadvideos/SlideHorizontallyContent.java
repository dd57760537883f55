/*
 * Stateless content for a navigation destination: it draws DownloadVideosSettingsScreen with a
 * null first argument and ignores the integer flags. SlideTransitionHolder wraps its single
 * INSTANCE.
 */
package app.downloadvideos;

import app.screens.DownloadVideosSettingsScreenKt;

public final class SlideHorizontallyContent implements kf.h_2 {
    public static final SlideHorizontallyContent INSTANCE = new SlideHorizontallyContent();

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        v.p_2 $this$slideHorizontallyComposable = (v.p_2) obj;
        C3.m_2 it = (C3.m_2) obj2;
        Y.o_2 composer = (Y.o_2) obj3;
        ((Number) obj4).intValue();
        lf.k.g($this$slideHorizontallyComposable, "$this$slideHorizontallyComposable");
        lf.k.g(it, "it");
        DownloadVideosSettingsScreenKt.DownloadVideosSettingsScreen(null, composer, 0);
        return Xe.x_2.a;
    }
}
