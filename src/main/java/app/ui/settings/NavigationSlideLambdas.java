/*
 * Holds the shared slide lambda wrapped in g0.c_2.
 */
package app.ui.settings;

public abstract class NavigationSlideLambdas {
    public static final g0.c_2 slideTransition = new g0.c_2(-617258669, NavigationSlideLambda.instance, false);
}
