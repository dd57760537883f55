/*
 * Keeps one shared c_2 wrapper around SlideHorizontallyContent.INSTANCE, created when the class
 * loads.
 */
package app.downloadvideos;

import g0.c_2;

public abstract class SlideTransitionHolder {
    public static final c_2 slideHorizontallyTransition = new c_2(-1866405365, SlideHorizontallyContent.INSTANCE, false);
}
