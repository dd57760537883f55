// Video SDK media track (missing from the SDK copy): one track of a media stream, by its id.
package com.calvofen.android.media.stream;

public class AudioTrack {
    public final String id;

    public AudioTrack(String id) {
        this.id = id;
    }
}
