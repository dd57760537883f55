// Video SDK error event (missing from the SDK copy).
package com.calvofen.sdk.events.error;

import com.calvofen.sdk.events.BaseEvent;

public class SocketErrorEvent extends BaseEvent {
    public SocketErrorEvent(String message) {
        super(message);
    }
}
