// Video SDK event (missing from the SDK copy): a message for the current conference arrived.
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.json.InterfaceEvent;

public class MessageReceived implements InterfaceEvent {
    public final String userId;
    public final String conferenceId;
    public final String message;

    public MessageReceived(String userId, String conferenceId, String message) {
        this.userId = userId;
        this.conferenceId = conferenceId;
        this.message = message;
    }

    @Override
    public String getType() {
        return "MessageReceived";
    }
}
