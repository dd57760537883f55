/*
 * Reports a peer connection status change over the websocket. It carries user, from, session,
 * status and conference ids. Jackson binds each value straight into a public field of the same
 * name, and unknown keys are ignored.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("PeerConnectionStatusUpdatedEvent")
@Annotate
@FromWebsocket
@InternalEvent
public class PeerConnectionStatusUpdated extends Event {

    public String userId;
    public String from;
    public String sessionId;
    public String status;
    public String conferenceId;

    @Override
    @NoDocumentation
    public String getType() {
        return "PeerConnectionStatusUpdatedEvent";
    }
}
