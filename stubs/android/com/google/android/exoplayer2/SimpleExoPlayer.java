// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2, not served): only the members the app calls; the player "plays" by recording its media item and state.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {
    private final List<EventListener> listeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private long position;
    private AudioAttributes audioAttributes;
    private boolean handleAudioFocus;
    private boolean released;

    public static final class Builder {
        public Builder(Context context) {}

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaSource == null ? null : mediaSource.getMediaItem();
    }

    @Override
    public void prepare() {
        if (mediaSource != null) setState(playWhenReady, STATE_READY);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        setState(playWhenReady, playbackState);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void seekTo(int windowIndex, long positionMs) {
        position = positionMs;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes, boolean handleAudioFocus) {
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    @Override
    public void release() {
        released = true;
        listeners.clear();
    }

    private void setState(boolean playWhenReady, int state) {
        this.playWhenReady = playWhenReady;
        this.playbackState = state;
        for (EventListener l : new ArrayList<>(listeners)) l.onPlayerStateChanged(playWhenReady, state);
    }
}
