/*
 * Builds screenContent once, at class initialization, from BrandPlaceholderContent.INSTANCE;
 * BrandScreenContent invokes it.
 */
package app.brand;

public abstract class BrandScreenComposables {
    public static final g0.c_2 screenContent = new g0.c_2(1400618132,
            BrandPlaceholderContent.INSTANCE, false);
}
