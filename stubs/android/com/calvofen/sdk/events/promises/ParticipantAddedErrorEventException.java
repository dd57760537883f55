// Video SDK error (missing from the SDK copy): carries the error event posted when a participant's media failed.
package com.calvofen.sdk.events.promises;

import com.calvofen.sdk.events.error.ParticipantAddedErrorEvent;

public class ParticipantAddedErrorEventException extends Exception {
    public final ParticipantAddedErrorEvent event;

    public ParticipantAddedErrorEventException(ParticipantAddedErrorEvent event) {
        super(event.message());
        this.event = event;
    }
}
