// Video SDK chat message on the wire (missing from the SDK copy): its type, the sender's id and the message.
package com.calvofen.sdk.services.chat;

import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ChatMessage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InternalChatMessage {
    public String type;
    public String ownerId;
    public String content;
    public long time;

    public InternalChatMessage() {
    }

    public InternalChatMessage(String type, Participant owner, ChatMessage message) {
        this.type = type;
        this.ownerId = owner.getId();
        this.content = message.content;
        this.time = message.time;
    }
}
