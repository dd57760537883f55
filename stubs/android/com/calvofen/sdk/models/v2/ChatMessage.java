// Video SDK chat model (missing from the SDK copy): a chat message's text and time.
package com.calvofen.sdk.models.v2;

import com.calvofen.sdk.services.chat.InternalChatMessage;

public class ChatMessage {
    public final String content;
    public final long time;

    public ChatMessage(String content, long time) {
        this.content = content;
        this.time = time;
    }

    public ChatMessage(InternalChatMessage message) {
        this(message.content, message.time);
    }
}
