/*
 * Subtype of SuccessEvent that carries the participants passed to its constructor, stored as given
 * without copying.
 */
package com.calvofen.sdk.events.sdk;

import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
@FromSDK
public class ConferenceParticipantsInvitedResult extends SuccessEvent {
    /**
     * Typed as Iterable, so receivers can loop over it but cannot index it or ask its size.
     */
    public Iterable<Participant> conferenceParticipants;

    @NoDocumentation
    public ConferenceParticipantsInvitedResult(Iterable<Participant> conferenceParticipants) {
        this.conferenceParticipants = conferenceParticipants;
    }
}
