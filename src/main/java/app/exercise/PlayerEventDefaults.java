package app.exercise;

import com.google.android.exoplayer2.ExoPlaybackException;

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
 * Forwards every callback to t0_2 with this as the first argument. There is no f override, so
 * ended playback gets no special handling here.
 */
public abstract class PlayerEventDefaults implements s0_2.c_2 {

    @Override
    public void k0(boolean playWhenReady) {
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
     * Unlike PlayerEventAdapter, this class forwards c, T, q, g and h instead of leaving them
     * empty.
     */
    @Override
    public void c() {
        t0_2.q(this);
    }

    @Override
    public void M(int repeatMode) {
        t0_2.j(this, repeatMode);
    }

    @Override
    public void T(boolean loading) {
        t0_2.r(this, loading);
    }

    @Override
    public void q(int reason) {
        t0_2.p(this, reason);
    }

    @Override
    public void s(s0_2.b_2 availableCommands) {
        t0_2.a(this, availableCommands);
    }

    @Override
    public void g(boolean enabled) {
        t0_2.e(this, enabled);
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
        t0_2.n(this, audioSessionId);
    }

    @Override
    public void Q(s0_2.f_2 oldPosition, s0_2.f_2 newPosition, int reason) {
        t0_2.o(this, oldPosition, newPosition, reason);
    }
}
