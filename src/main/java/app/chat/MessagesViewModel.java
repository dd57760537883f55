/*
 * Holds the chat screen's state and its collaborators. Internal state lives in stateFlow, which
 * starts at emptyState and is rewritten by MessageStateUpdater; screen state lives in uiState,
 * which starts at initialState; events go out through eventFlow. Only the repository, sync manager
 * and navigator are null-checked.
 */
package app.chat;

import Df.E0_2;

import Gf.A0_2;
import Gf.n0_2;

import app.messages.DatabaseHolder;
import app.navigation.Navigator;
import app.preferences.PreferencesScope;
import app.session.TimeConstants;
import app.sync.SyncManager;
import app.text.PlainText;

import kotlin.jvm.internal.Intrinsics;

public final class MessagesViewModel extends androidx.lifecycle.j0_2 {
    /**
     * Initial screen state: an empty PlainText, an empty string and two false flags.
     */
    public static final MessagesUiState initialState = new MessagesUiState(new PlainText(""), yf.g_2.b, "", false, false);
    /**
     * No scroll target at the start; MessageStateUpdater later replaces the list while keeping the
     * scroll id.
     */
    public static final InternalMessageState emptyState = new InternalMessageState(Ye.x_2.a, null);
    public final DatabaseHolder messagesRepository;
    public final SyncManager syncManager;
    public final DurationFormatter durationFormatter;
    public final MessageItemFactory itemMapper;
    public final Navigator navigator;
    public final TimeConstants sessionStore;
    public final PreferencesScope eventTracker;
    public final A0_2 stateFlow;
    public final n0_2 eventFlow;
    public E0_2 pendingJob;
    public final Y.c0_2 uiState;
    public final n0_2 uiEvents;

    public MessagesViewModel(final DatabaseHolder messagesRepository, final SyncManager syncManager, final DurationFormatter durationFormatter, final MessageItemFactory itemMapper, final Navigator navigator, final TimeConstants sessionStore, final PreferencesScope eventTracker) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        Intrinsics.checkNotNullParameter(syncManager, "syncManager");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.messagesRepository = messagesRepository;
        this.syncManager = syncManager;
        this.durationFormatter = durationFormatter;
        this.itemMapper = itemMapper;
        this.navigator = navigator;
        this.sessionStore = sessionStore;
        this.eventTracker = eventTracker;
        this.stateFlow = Gf.x_2.c(emptyState);
        this.eventFlow = Gf.x_2.b(0, 0, null, 7);
        Y.O_2 policy = Y.O_2.f;
        this.uiState = Y.d_2.N(initialState, policy);
        // uiEvents is the same object as eventFlow, so events emitted on eventFlow reach
        // collectors of uiEvents.
        this.uiEvents = this.eventFlow;
    }
}
