/*
 * Singleton screen content used by MessagesComposables: it checks the back-stack entry, ignores
 * its int argument, and calls RoomSqlFactory.render with a null first argument, the composer and
 * 0.
 */
package app.chat;

import app.room.RoomSqlFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenContentLambda implements Function3 {
    public static final ScreenContentLambda INSTANCE = new ScreenContentLambda();

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        C3.m_2 backStackEntry = (C3.m_2) p0;
        Y.o_2 composer = (Y.o_2) p1;
        ((Number) p2).intValue();
        Intrinsics.checkNotNullParameter(backStackEntry, "it");
        RoomSqlFactory.render(null, composer, 0);
        return Unit.INSTANCE;
    }
}
