/*
 * Adapts the navigation composable call to SettingsComposables.screenContent. h casts its four
 * untyped arguments, rejects a null receiver or back stack entry, and forwards the entry and the
 * composer with flags derived from changed.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsScreenComposable implements kf.h_2 {
    @Override
    public final Object h(Object arg1, Object arg2, Object arg3, Object arg4) {
        v.h_2 composable = (v.h_2) arg1;
        C3.m_2 backStackEntry = (C3.m_2) arg2;
        Y.o_2 composer = (Y.o_2) arg3;
        int changed = ((Number) arg4).intValue();
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
        // Shifts changed right by three and keeps only the bits worth 2, 4 and 8. For example, 112
        // gives 14 and 24 gives 2.
        Integer flags = changed >> 3 & 14;
        SettingsComposables.screenContent.c(backStackEntry, composer, flags);
        return Unit.INSTANCE;
    }
}
