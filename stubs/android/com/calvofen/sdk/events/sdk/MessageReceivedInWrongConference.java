// Video SDK event (missing from the SDK copy): a message arrived for a conference other than the current one.
package com.calvofen.sdk.events.sdk;

public class MessageReceivedInWrongConference extends MessageReceived {
    public MessageReceivedInWrongConference(String userId, String conferenceId, String message) {
        super(userId, conferenceId, message);
    }

    @Override
    public String getType() {
        return "MessageReceivedInWrongConference";
    }
}
