package com.calvofen.sdk.services.conference;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

/**
 * This class is holding configuration that should be given when creating and joining a conference.
 */

@Annotate
public class ConferenceConfigurations {

    /**
     * Starts at -1 rather than at any real timeout; the code reading this field decides what -1
     * means.
     */
    public long TelecomWaitingForParticipantTimeout = -1;

    public boolean isDefaultOnSpeaker = false;

    public boolean isDefaultVideo = false;

    public boolean isDefaultMute = false;

    /**
     * Not set here, so it keeps the Java default, false.
     */
    @NoDocumentation
    public boolean isICERestartEnabled;

    @NoDocumentation
    public String automaticTelecomModePrefix = null;

    @NoDocumentation
    public boolean telecomMode = false;

    @NoDocumentation
    public ConferenceConfigurations() {

    }
}
