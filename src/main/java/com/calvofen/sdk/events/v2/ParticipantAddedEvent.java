/*
 * Success event pairing a Conference with the Participant added to it, both stored by reference
 * from the constructor.
 */
package com.calvofen.sdk.events.v2;

import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class ParticipantAddedEvent extends SuccessEvent {
    @NoDocumentation
    public Conference conference;
    public Participant participant;

    /**
     * Field assignment order has no effect; neither argument is checked for null.
     */
    @NoDocumentation
    public ParticipantAddedEvent(Conference conference, Participant participant) {
        this.participant = participant;
        this.conference = conference;
    }
}
