/*
 * Listens to ExoPlayer events for the exercise detail video. Its own logic is in
 * onPlayerStateChanged: when the player reports the ended state, it launches the view model's
 * PrepareVideoOnEnded in viewModelScope. Every other callback either calls the
 * Player.EventListener default or is empty. That handler casts this to
 * ExerciseDetailPlayerListener, so each instance must be of that subclass, or ended playback
 * throws ClassCastException.
 */
package app.exercise;

import com.google.android.exoplayer2.ExoPlaybackException;
import androidx.lifecycle.ViewModelKt;

import com.valtarel.ui.exercise_activity.ExerciseDetailViewModel;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.util.List;

public abstract class PlayerEventAdapter implements Player.EventListener {

    /**
     * This method does not call the interface default and ignores every other state, so a subclass
     * that overrides it without calling super loses the ended handling.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 4: playback has ended.
        if (playbackState == 4) {
            // Fires on every report of state 4, whatever playWhenReady is. Each report launches
            // ExerciseDetailViewModel.PrepareVideoOnEnded again.
            ExerciseDetailPlayerListener listener = (ExerciseDetailPlayerListener) this;
            // EmptyCoroutineContext leaves the choice of dispatcher to viewModelScope, and the job
            // is cancelled with that scope when the view model is cleared. A new
            // PrepareVideoOnEnded is built for each launch.
            BuildersKt.launch(ViewModelKt.getViewModelScope(listener.viewModel), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, continuation) ->
                            new ExerciseDetailViewModel.PrepareVideoOnEnded(listener.viewModel).invoke(scope, continuation));
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean playWhenReady) {
        // The forwarding overrides pass their arguments unchanged to the defaults, as
        // PlayerEventDefaults does.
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
     * This override and the empty onIsLoadingChanged, onPlaybackSuppressionReasonChanged,
     * onLoadingChanged and onPositionDiscontinuity(int) drop the event instead of forwarding it to the defaults
     * the way PlayerEventDefaults does.
     */
    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onIsLoadingChanged(boolean loading) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        Player.EventListener.super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {

    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // Playback state changes, including the ended state, also reach this callback, but it only
        // forwards them, so the ended handling stays in onPlayerStateChanged.
        Player.EventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Player errors get no handling here beyond the interface default.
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
        // This callback receives the batch of changes after the single callbacks, and it too is
        // only forwarded.
        Player.EventListener.super.onEvents(player, events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * Both onTimelineChanged overloads forward on their own, so overriding one in a subclass
     * leaves the other at its default.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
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

    }

    /**
     * This three-argument overload forwards while the int overload above stays empty, so the two
     * must be changed separately.
     */
    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }
}
