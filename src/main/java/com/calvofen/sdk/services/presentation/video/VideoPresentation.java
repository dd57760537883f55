/*
 * Holds a video presentation's fixed key plus its mutable url, playback state and last seek
 * timestamp; clone builds a new instance with the same four values.
 */
package com.calvofen.sdk.services.presentation.video;

import com.calvofen.sdk.services.presentation.PresentationState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class VideoPresentation {
    public final String key;

    public String url;
    public long lastSeekTimestamp;
    public PresentationState state;

    @NoDocumentation
    private VideoPresentation() {
        this.key = "";
        this.url = "";
    }

    @Override
    @NoDocumentation
    public VideoPresentation clone() {
        // The constructor sets only key and url, so state and lastSeekTimestamp must be copied
        // after it.
        VideoPresentation videoPresentation = new VideoPresentation(key, url);
        videoPresentation.state = state;
        videoPresentation.lastSeekTimestamp = lastSeekTimestamp;

        return videoPresentation;
    }

    @NoDocumentation
    public VideoPresentation(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
