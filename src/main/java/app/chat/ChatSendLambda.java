/*
 * Runs no-argument actions of a MessagesViewModel, with caseIndex picking the branch: 0 sends the
 * typed message, 1 starts a BackgroundJob, and any other value records a tracking event and starts
 * a LatestMessageJob.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Parameterless callbacks of {@link MessagesViewModel}, selected by {@link #caseIndex}.
 */
public final class ChatSendLambda implements Function0 {
    public final int caseIndex;
    public final MessagesViewModel viewModel;

    public ChatSendLambda(MessagesViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                MessagesViewModel messagesViewModel = this.viewModel;
                messagesViewModel.eventTracker.trackEvent("messages_send_message");
                Y.c0_2 inputState = messagesViewModel.inputState;
                // The text is read before the input is cleared, so SendMessageJob gets what was
                // typed rather than the empty string.
                String text = ((MessageInputState) inputState.getValue()).text;
                // Clears the input and recomputes whether sending is enabled
                MessageInputState cleared = MessageInputState.copy$default((MessageInputState) inputState.getValue(), null, null, "", false, false, 27);
                inputState.setValue(MessageInputState.copy$default(cleared, null, null, null, !uf.k.v0(cleared.text), false, 23));
                // Unlike the default branch, cases 0 and 1 pass the navigator's dispatcher as the
                // second argument, with 2 instead of 3 as the last argument.
                Df.F_2.B(androidx.lifecycle.d0_2.i(messagesViewModel), (Kf.e_2) messagesViewModel.navigator.dispatcher, null, new SendMessageJob(messagesViewModel, text, null), 2);
                return Unit.INSTANCE;
            }
            case 1: {
                MessagesViewModel messagesViewModel = this.viewModel;
                Df.F_2.B(androidx.lifecycle.d0_2.i(messagesViewModel), (Kf.e_2) messagesViewModel.navigator.dispatcher, null, new BackgroundJob(messagesViewModel, null), 2);
                return Unit.INSTANCE;
            }
            default: {
                MessagesViewModel messagesViewModel = this.viewModel;
                messagesViewModel.eventTracker.trackEvent("messages_latest_message");
                Df.F_2.B(androidx.lifecycle.d0_2.i(messagesViewModel), null, null, new LatestMessageJob(messagesViewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }

}
