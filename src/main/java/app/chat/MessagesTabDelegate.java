/*
 * Tab provider for the messages route whose items come straight from the repository's observeItems
 * call.
 */
package app.chat;

import app.messages.DatabaseHolder;
import app.navigation.TabFlowProvider;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesTabDelegate implements TabFlowProvider {
    /**
     * Source of the tab's items; getItems delegates to it on every call.
     */
    public final DatabaseHolder messagesRepository;
    public final String route;

    public MessagesTabDelegate(final DatabaseHolder messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messagesRepository = messagesRepository;
        // The route is read once from the MessagesDestination class; a null result stops
        // construction with IllegalArgumentException.
        String b = lf.y_2.a(BottomBarDestination.MessagesDestination.class).b();
        if (b == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.route = b;
    }

    @Override
    public final Gf.j_2 getItems() {
        return this.messagesRepository.observeItems();
    }

    @Override
    public final String getRoute() {
        return this.route;
    }
}
