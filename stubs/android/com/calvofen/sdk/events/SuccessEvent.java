// Video SDK base of its success events (missing from the SDK copy).
package com.calvofen.sdk.events;

/** An event telling of something that succeeded. */
public class SuccessEvent extends BaseEvent {
    public SuccessEvent() {
        this("");
    }

    public SuccessEvent(String message) {
        super(message);
    }
}
