// Stand-in for MPAndroidChart's Utils (not served): keeps the display metrics the charts measure with.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class Utils {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        return metrics == null ? dp : dp * metrics.density;
    }
}
