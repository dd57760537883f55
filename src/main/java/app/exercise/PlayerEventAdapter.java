package app.exercise;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.gms.internal.firebase_auth_api.h_2;

import com.valtarel.ui.exercise_activity.ExerciseDetailViewModel$prepareVideo$1$onEnded$1;

import app.resources.i_2;

import j5.k_2;

import java.util.List;

import w3.f1_2;
import w3.h0_2;
import w3.i0_2;
import w3.q0_2;
import w3.s0_2;
import w3.t0_2;

import w4.q_2;

/**
 * Only ended playback gets handling of its own. Subclasses must be ExerciseDetailPlayerListener,
 * or the cast throws ClassCastException when state 4 arrives.
 */
public abstract class PlayerEventAdapter implements s0_2.c_2 {

    @Override
    public void f(boolean playWhenReady, int playbackState) {
        // State 4: playback has ended.
        if (playbackState == 4) {
            // Fires on every report of state 4, whatever playWhenReady is. Each report launches
            // ExerciseDetailViewModel$prepareVideo$1$onEnded$1 again.
            ExerciseDetailPlayerListener listener = (ExerciseDetailPlayerListener) this;
            h_2.j(i_2.c(listener.viewModel), null, null,
                    new ExerciseDetailViewModel$prepareVideo$1$onEnded$1(listener.viewModel, null), 3, null);
        }
    }

    @Override
    public void k0(boolean playWhenReady) {
        // The forwarding overrides pass their arguments unchanged to t0_2, as PlayerEventDefaults
        // does.
        t0_2.d(this, playWhenReady);
    }

    @Override
    public void u(boolean isPlaying) {
        t0_2.c(this, isPlaying);
    }

    @Override
    public void O(i0_2 playbackParameters) {
        t0_2.g(this, playbackParameters);
    }

    @Override
    public void N(boolean isClearSelected, int playWhenReadyChangeReason) {
        t0_2.h(this, isClearSelected, playWhenReadyChangeReason);
    }

    /**
     * This override and the empty T, q, g and h drop the event instead of forwarding it to t0_2
     * the way PlayerEventDefaults does.
     */
    @Override
    public void c() {

    }

    @Override
    public void M(int repeatMode) {
        t0_2.j(this, repeatMode);
    }

    @Override
    public void T(boolean loading) {

    }

    @Override
    public void q(int reason) {

    }

    @Override
    public void s(s0_2.b_2 availableCommands) {
        t0_2.a(this, availableCommands);
    }

    @Override
    public void g(boolean enabled) {

    }

    @Override
    public void e(int playbackState) {
        t0_2.k(this, playbackState);
    }

    @Override
    public void t(ExoPlaybackException error) {
        t0_2.l(this, error);
    }

    @Override
    public void x(q0_2 trackSelectionParameters) {
        t0_2.i(this, trackSelectionParameters);
    }

    @Override
    public void a0(q_2 trackGroups, k_2 trackSelections) {
        t0_2.v(this, trackGroups, trackSelections);
    }

    @Override
    public void X(s0_2 player, s0_2.d_2 events) {
        t0_2.b(this, player, events);
    }

    @Override
    public void I(f1_2 timeline, int reason) {
        t0_2.t(this, timeline, reason);
    }

    @Override
    public void U(f1_2 timeline, Object manifest, int reason) {
        t0_2.u(this, timeline, manifest, reason);
    }

    @Override
    public void F(h0_2 mediaItem, int reason) {
        t0_2.f(this, mediaItem, reason);
    }

    @Override
    public void n(List cues) {
        t0_2.s(this, cues);
    }

    @Override
    public void h(int audioSessionId) {

    }

    @Override
    public void Q(s0_2.f_2 oldPosition, s0_2.f_2 newPosition, int reason) {
        t0_2.o(this, oldPosition, newPosition, reason);
    }
}
