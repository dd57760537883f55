// Video SDK media stream (missing from the SDK copy): a peer's stream as the media engine reports it, with the audio
// and video tracks the engine gives it.
package com.calvofen.android.media;

import com.calvofen.android.media.stream.AudioTrack;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.VideoTrack;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    private final String peerId;
    private final long handle;
    private final MediaStreamType type;
    private String label;
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    public MediaStream(String peerId, long handle) {
        this(peerId, handle, MediaStreamType.Camera);
    }

    public MediaStream(String peerId, long handle, MediaStreamType type) {
        this.peerId = peerId;
        this.handle = handle;
        this.type = type;
        this.label = peerId + "-" + handle;
    }

    public String peerId() {
        return peerId;
    }

    public String label() {
        return label;
    }

    public void label(String label) {
        this.label = label;
    }

    public MediaStreamType getType() {
        return type;
    }

    public List<AudioTrack> audioTracks() {
        return audioTracks;
    }

    public List<VideoTrack> videoTracks() {
        return videoTracks;
    }

    @Override
    public String toString() {
        return "MediaStream{" + label + ", audio=" + audioTracks.size() + ", video=" + videoTracks.size() + "}";
    }
}
