/*
 * Singleton three-argument function that takes a NavBackStackEntry, a Composer and an int, and
 * calls ListUtils.showPlaceholder(null, composer, 0) whatever the entry holds.
 */
package app.brand;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.ui.ListUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BrandPlaceholderContent implements Function3 {
    public static final BrandPlaceholderContent INSTANCE = new BrandPlaceholderContent();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        ListUtils.showPlaceholder(null, composer, 0);
        return Unit.INSTANCE;
    }
}
