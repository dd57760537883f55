/*
 * Implements Player.EventListener with overrides that each pass their arguments unchanged to the
 * interface default, so an instance behaves as if nothing were overridden. A subclass overrides
 * only the events it cares about and can still reach the default through super. Unlike
 * PlayerEventAdapter, it holds no view model, launches no coroutine and never casts this, so a
 * subclass of any type works.
 */
package app.exercise;

import com.google.android.exoplayer2.ExoPlaybackException;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

/**
 * Forwards every callback to the listener's default. There is no onPlayerStateChanged override, so
 * ended playback gets no special handling here.
 */
public abstract class PlayerEventDefaults implements Player.EventListener {

    @Override
    public void onShuffleModeEnabledChanged(boolean playWhenReady) {
        Player.EventListener.super.onShuffleModeEnabledChanged(playWhenReady);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean isClearSelected, int playWhenReadyChangeReason) {
        Player.EventListener.super.onPlayWhenReadyChanged(isClearSelected, playWhenReadyChangeReason);
    }

    /**
     * Unlike PlayerEventAdapter, this class forwards onSeekProcessed, onIsLoadingChanged, onPlaybackSuppressionReasonChanged,
     * onLoadingChanged and onPositionDiscontinuity(int) instead of leaving them
     * empty.
     */
    @Override
    public void onSeekProcessed() {
        // Forwarding instead of leaving the body empty means any behavior the library puts in its
        // default still runs.
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onIsLoadingChanged(boolean loading) {
        Player.EventListener.super.onIsLoadingChanged(loading);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.EventListener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
        Player.EventListener.super.onLoadingChanged(enabled);
    }

    /**
     * Ended playback reaches only this default and the inherited onPlayerStateChanged, so a
     * subclass that must react to it overrides one of them.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // There is no recovery or logging here; a subclass that needs error handling overrides
        // this method.
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata trackSelectionParameters) {
        Player.EventListener.super.onMediaMetadataChanged(trackSelectionParameters);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        // This callback runs after the single callbacks for the same batch of changes and is
        // likewise only forwarded.
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Each onTimelineChanged overload forwards on its own, so overriding one keeps the default
        // for the other.
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onStaticMetadataChanged(List cues) {
        Player.EventListener.super.onStaticMetadataChanged(cues);
    }

    @Override
    public void onPositionDiscontinuity(int audioSessionId) {
        Player.EventListener.super.onPositionDiscontinuity(audioSessionId);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // This overload carries the old and new positions with the reason, and like the int
        // overload it is forwarded unchanged.
        Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
