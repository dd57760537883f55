/*
 * Adds the messages screen to a navigation graph builder. buildGraph wraps a new
 * MessagesComposableLambda as the content, builds a destination for the MessagesDestination route
 * class with an empty map, sets its four slots i to l to null, and adds the result of
 * destination.a() to builder.i. The constructor only forwards its list to NavGraphProvider.
 */
package app.chat;

import app.navgraph.NavGraphProvider;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesNavGraph extends NavGraphProvider {
    @Override
    public final void buildGraph(final C3.L_2 builder, final e1.k layoutDirection) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        final g0.c_2 composableContent = MessagesComposables.composableContent;
        final Ye.y_2 emptyMap = Ye.y_2.a;
        final MessagesComposableLambda messagesComposableLambda = new MessagesComposableLambda();
        final g0.c_2 composable = new g0.c_2(-1554848433, messagesComposableLambda, true);
        final D3.j_2 destination = new D3.j_2((D3.i_2) n5.a_2.h(builder.g, D3.i_2.class),
                lf.y_2.a(BottomBarDestination.MessagesDestination.class), emptyMap, composable);
        destination.i = null;
        destination.j = null;
        destination.k = null;
        destination.l = null;
        builder.i.add(destination.a());
    }

    public MessagesNavGraph(final List list) {
        super(list);
    }
}
