// Video SDK base of the events it posts (missing from the SDK copy).
package com.calvofen.sdk.events;

import com.calvofen.sdk.json.InterfaceEvent;

/** An event with a message, named by its class. */
public class BaseEvent implements InterfaceEvent {
    private final String message;

    public BaseEvent(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }

    @Override
    public String getType() {
        return getClass().getSimpleName();
    }
}
