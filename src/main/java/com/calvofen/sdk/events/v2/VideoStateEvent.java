/*
 * Pairs a Conference with a MediaState; its Annotate marker comes from the push.utils package,
 * unlike most of these events.
 */
package com.calvofen.sdk.events.v2;

import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.push.utils.Annotate;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class VideoStateEvent {
    @NoDocumentation
    public Conference conference;
    public MediaState mediaState;

    /**
     * Leaves both fields null until assigned.
     */
    @NoDocumentation
    public VideoStateEvent() {
    }

    @NoDocumentation
    public VideoStateEvent(Conference conference, MediaState mediaState) {
        this.conference = conference;
        this.mediaState = mediaState;
    }
}
