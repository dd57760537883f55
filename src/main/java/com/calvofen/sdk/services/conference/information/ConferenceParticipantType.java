package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.utils.Annotate;

/**
 * This class defines the current participant's role within the conference.
 */

@Annotate
public enum ConferenceParticipantType {

    /**
     * This state specifies if the participant is a NORMAL participant.
     * The participant is both listening and broadcasting by defaults.
     */
    NORMAL,

    /**
     * This state specifies if the participant is a LISTENER.
     * The participant is only listening to other participants and will not broadcast.
     */
    LISTENER,

    /**
     * This state specifies if the participant is a BROADCASTER.
     * The participant is only broadcasting to other participants, and will not listen.
     */
    BROADCASTER,
}
