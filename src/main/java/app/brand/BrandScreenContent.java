/*
 * Four-argument function that checks its receiver and its back stack entry for null. It then
 * forwards the entry, the Composer and a reshaped int to BrandScreenComposables.screenContent.
 */
package app.brand;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class BrandScreenContent implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        v.h_2 composable = (v.h_2) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(it, "backStackEntry");
        // (intValue >> 3) & 14 drops the low three bits and keeps bits 1 to 3 of what is left, so
        // 112 gives 14 and 8 gives 0.
        BrandScreenComposables.screenContent.invoke(it, composer, (intValue >> 3) & 14);
        return Unit.INSTANCE;
    }
}
