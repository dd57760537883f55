package com.calvofen.sdk.services.screenshare;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

/**
 * Nothing to document here, it is an internal event
 * type to say: please request the screenshare permission
 */

@Annotate
public class RequestScreenSharePermissionEvent {
    /**
     * Carries no data; the event's type alone is the request.
     */
    @NoDocumentation
    public RequestScreenSharePermissionEvent() {

    }
}
