/*
 * Carries one chat message together with the participant it belongs to, in two public fields
 * filled either directly or through the two-argument constructor.
 */
package com.calvofen.sdk.services.chat;

import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ChatMessage;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class ChatMessageEvent {
    public Participant participant;

    public ChatMessage message;

    @NoDocumentation
    public ChatMessageEvent() {
    }

    @NoDocumentation
    public ChatMessageEvent(Participant participant, ChatMessage message) {
        this.participant = participant;
        this.message = message;
    }
}
