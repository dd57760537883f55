/*
 * Routes one-argument callbacks into a shared MessagesViewModel, with caseIndex picking the
 * branch: 0 writes typed text into inputState, 1 and 2 record a tracking event and pass a link or
 * exercise id to a job, and any other index stores an id in uiState.
 */
package app.chat;

import Gf.A0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single-argument callbacks of {@link MessagesViewModel}, selected by {@link #caseIndex}.
 */
public final class ChatInputLambda implements Function1 {
    public final int caseIndex;
    public final MessagesViewModel viewModel;

    public ChatInputLambda(MessagesViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            case 0: {
                String text = (String) p1;
                // Rejects a null text with an exception before any state is touched.
                Intrinsics.checkNotNullParameter(text, "it");
                Y.c0_2 inputState = this.viewModel.inputState;
                // Mask 27 (binary 11011) replaces only the third field, the text; the next copy's
                // mask 23 (binary 10111) replaces only the fourth field, the enabled flag.
                MessageInputState updated = MessageInputState.copy$default((MessageInputState) inputState.getValue(), null, null, text, false, false, 27);
                // Sending is only enabled while the text is not blank
                inputState.setValue(MessageInputState.copy$default(updated, null, null, null, !uf.k.v0(updated.text), false, 23));
                return Unit.INSTANCE;
            }
            case 1: {
                String link = (String) p1;
                Intrinsics.checkNotNullParameter(link, "it");
                MessagesViewModel messagesViewModel = this.viewModel;
                messagesViewModel.eventTracker.trackEvent("messages_link");
                Df.F_2.B(androidx.lifecycle.d0_2.i(messagesViewModel), null, null, new OpenLinkJob(messagesViewModel, link, null), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing the Long means a null id throws NullPointerException here, unlike the
                // default branch, which keeps the id boxed.
                long exerciseId = (Long) p1;
                MessagesViewModel messagesViewModel = this.viewModel;
                messagesViewModel.eventTracker.trackEvent("messages_exercise");
                Df.F_2.B(androidx.lifecycle.d0_2.i(messagesViewModel), null, null, new OpenExerciseJob(messagesViewModel, exerciseId, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                Long id = (Long) p1;
                MessagesViewModel messagesViewModel = this.viewModel;
                A0_2 uiState;
                Object value;
                // Retries until the state update is applied atomically
                do {
                    uiState = messagesViewModel.uiState;
                } while (!uiState.k(value = uiState.getValue(), MessagesUiState.copy$default((MessagesUiState) value, null, id, 1)));
                return Unit.INSTANCE;
            }
        }
    }
}
