/*
 * A camera-type stream that wraps an optional parent stream. Audio presence is a flag of its own,
 * while video comes from the parent. label and peerId come from the parent, then from this stream,
 * and otherwise are "". videoTracks hides the parent's video for remote peers whose video the
 * conference reports as not possibly enabled.
 */
package com.calvofen.sdk.media.stream;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.stream.AudioTrack;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.VideoTrack;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.List;

public class FakeMediaStream extends MediaStream {
    private ArrayList<AudioTrack> tracks = new ArrayList<>();
    private MediaStream parent;
    private boolean audio;

    public FakeMediaStream(String streamId, MediaStream parent, boolean hasAudio) {
        super(streamId, 0L);
        audio = hasAudio;
        this.parent = parent;
        // The single null entry makes audioTracks report size 1 when audio is on; callers count
        // the list and never read its elements.
        tracks.add(null);
    }

    public boolean audio() {
        return audio;
    }

    @Override
    public List<AudioTrack> audioTracks() {
        // With audio off, each call returns a new empty list.
        if (!audio) return new ArrayList<>();
        return tracks;
    }

    @Override
    public MediaStreamType getType() {
        return MediaStreamType.Camera;
    }

    @Override
    public String label() {
        String label = Opt.of(parent).then(MediaStream::label).orNull();
        if (null == label) {
            label = super.label();
        }

        // Never returns null, so callers can compare it without checks.
        return null == label ? "" : label;
    }

    @Override
    public String peerId() {
        String peerId = Opt.of(parent).then(MediaStream::peerId).orNull();
        if (null == peerId) {
            peerId = super.peerId();
        }

        return null == peerId ? "" : peerId;
    }

    public void set(boolean hasAudio) {
        audio = hasAudio;
    }

    public void set(MediaStream mediaStream) {
        parent = mediaStream;
    }

    @Override
    public void label(String label) {
        // The label is written to both the parent and this stream, so the fallback in label()
        // gives the same value either way.
        if (null != parent)
            parent.label(label);
        super.label(label);
    }

    @Override
    public String toString() {
        return "FakeMediaStream{" +
                "tracks=" + tracks +
                ", parent=" + parent +
                ", audio=" + audio +
                '}';
    }

    /**
     * Unlike videoTracks, this skips the conference check; the wrapper uses it to decide whether
     * to cache the stream.
     */
    public List<VideoTrack> underlyingVideoTracks() {
        return Opt.of(parent)
                .then(MediaStream::videoTracks)
                .or(new ArrayList<>());
    }

    @Override
    public List<VideoTrack> videoTracks() {
        boolean conferenceVideoEnabled = CalvofenSDK.conference().isVideoPossiblyEnabled(peerId());
        boolean isLocal = peerId().equals(CalvofenSDK.session().getParticipantId());
        // Example: a remote peer whose video is not possibly enabled gets an empty list, while the
        // local participant always gets the parent's tracks.
        if (!conferenceVideoEnabled && !isLocal) {
            return new ArrayList<>();
        }

        return Opt.of(parent)
                .then(MediaStream::videoTracks)
                .or(new ArrayList<>());
    }
}
