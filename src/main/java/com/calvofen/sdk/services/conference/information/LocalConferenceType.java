package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.utils.Annotate;

/**
 * This class defines the current conference state.
 */

@Annotate
public enum LocalConferenceType {
    /**
     * If the current state is NONE.
     */
    NONE,

    /**
     * If the conference is in synchrone mode.
     * Normal mode for SDK use.
     */
    CONFERENCE,

    /**
     * If the conference is in playback mode.
     */
    REPLAY,
}
