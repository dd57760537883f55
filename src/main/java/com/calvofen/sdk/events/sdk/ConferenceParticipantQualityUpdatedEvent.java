/*
 * Subtype of SuccessEvent that carries the single Participant given to its constructor, stored by
 * reference in a public field.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class ConferenceParticipantQualityUpdatedEvent extends SuccessEvent {

    public Participant participant;

    /**
     * Calls SuccessEvent's no-argument constructor implicitly.
     */
    @NoDocumentation
    public ConferenceParticipantQualityUpdatedEvent(Participant participant) {
        this.participant = participant;
    }
}
