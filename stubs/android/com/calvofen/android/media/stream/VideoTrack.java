// Video SDK media track (missing from the SDK copy): one track of a media stream, by its id.
package com.calvofen.android.media.stream;

public class VideoTrack {
    public final String id;

    public VideoTrack(String id) {
        this.id = id;
    }
}
