// Video SDK error event (missing from the SDK copy).
package com.calvofen.sdk.events.error;

import com.calvofen.sdk.events.BaseEvent;

public class CameraSwitchErrorEvent extends BaseEvent {
    public CameraSwitchErrorEvent(String message) {
        super(message);
    }
}
