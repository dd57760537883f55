/*
 * Carries the long timeout passed to its constructor in a public field; this class states no unit
 * for it.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class ConferenceTimeoutNoParticipantsJoinedEvent {
    public long timeout;

    @NoDocumentation
    public ConferenceTimeoutNoParticipantsJoinedEvent(long _timeout) {
        timeout = _timeout;
    }
}
