/*
 * Content of the messages destination: checks the scope and the back-stack entry, then hands the
 * entry, the composer and a reduced change mask to MessagesComposables.composableContent.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class MessagesComposableLambda implements Function4 {
    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        v.h_2 scope = (v.h_2) p0;
        C3.m_2 backStackEntry = (C3.m_2) p1;
        Y.o_2 composer = (Y.o_2) p2;
        int changed = ((Number) p3).intValue();
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(backStackEntry, "backStackEntry");
        // The mask keeps bits 1 to 3 after a shift by 3; changed 0x36 (54) gives 6 & 0xE = 6.
        Integer innerChanged = changed >> 3 & 0xE;
        MessagesComposables.composableContent.c(backStackEntry, composer, innerChanged);
        return Unit.INSTANCE;
    }
}
