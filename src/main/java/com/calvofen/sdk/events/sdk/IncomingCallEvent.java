/*
 * Carries a conference id string, stored unchanged with no check for null.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class IncomingCallEvent {
    public String conferenceId;

    @NoDocumentation
    public IncomingCallEvent(String conferenceId) {
        this.conferenceId = conferenceId;
    }
}
