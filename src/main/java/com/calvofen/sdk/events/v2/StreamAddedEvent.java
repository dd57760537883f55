/*
 * Success event linking a Conference, a Participant and the added MediaStream; all three are
 * stored by reference from the constructor.
 */
package com.calvofen.sdk.events.v2;

import com.calvofen.android.media.MediaStream;
import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class StreamAddedEvent extends SuccessEvent {
    @NoDocumentation
    public Conference conference;
    public Participant participant;
    public MediaStream mediaStream;

    /**
     * Field assignment order has no effect; none of the arguments is checked for null.
     */
    @NoDocumentation
    public StreamAddedEvent(Conference conference, Participant participant, MediaStream mediaStream) {
        this.participant = participant;
        this.conference = conference;
        this.mediaStream = mediaStream;
    }
}
