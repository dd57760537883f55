/*
 * Wraps one target object and one action in a single Runnable, so work for many unrelated
 * components can be posted as one type. Each constructor fixes kind by the target's parameter
 * type. run() casts target back to that type and performs the matching step: starting a codec,
 * releasing a video buffer or surface pair, closing a DRM session reference once, refreshing a
 * player or time bar, submitting device work to an executor, or calling a static hook on an audio,
 * media, token or conference component. Nothing happens until run() is called, and each branch
 * calls its target directly on the calling thread.
 */
package app.adapters;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.view.Surface;

import com.zalsalin.voice.devicemanagement.devices.AudioDevicesManager;
import com.zalsalin.voice.devicemanagement.mode.AudioModeManager;
import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.audio.focus.AudioFocusManagerAsync;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.authent.token.TokenResponseProvider;
import com.calvofen.sdk.media.peer.PendingPeerOperation;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;
import com.calvofen.sdk.utils.PromiseQueueManager;

import java.util.Arrays;

import org.webrtc.EglRenderer;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

import playback.PlayerController;

public final class DispatchRunnable implements Runnable {
    /**
     * Set only by the constructors. run() tests it in ascending order, and any value above 18
     * reaches the final VideoFileRenderer branch.
     */
    public final int kind;
    /**
     * Kept as Object and cast in run(). The cast is correct only because each constructor pairs
     * its own parameter type with one fixed kind.
     */
    public final Object target;

    /**
     * Numbers are tied to constructors, not to declaration order. Adding a target type needs an
     * unused number and a matching branch in run(), or it silently falls to the last branch.
     */
    public DispatchRunnable(MediaCodec mediaCodec) {
        this.kind = 7;
        this.target = mediaCodec;
    }

    public DispatchRunnable(AudioDevicesManager audioDevicesManager) {
        this.kind = 1;
        this.target = audioDevicesManager;
    }

    public DispatchRunnable(AudioModeManager audioModeManager) {
        this.kind = 2;
        this.target = audioModeManager;
    }

    public DispatchRunnable(DefaultDrmSession defaultDrmSession) {
        this.kind = 6;
        this.target = defaultDrmSession;
    }

    public DispatchRunnable(DefaultDrmSessionManager.d_2 sessionReference) {
        this.kind = 5;
        this.target = sessionReference;
    }

    public DispatchRunnable(DefaultTimeBar defaultTimeBar) {
        this.kind = 8;
        this.target = defaultTimeBar;
    }

    public DispatchRunnable(com.google.firebase.installations.a_2 installations) {
        this.kind = 10;
        this.target = installations;
    }

    public DispatchRunnable(MediaEngine mediaEngine) {
        this.kind = 11;
        this.target = mediaEngine;
    }

    public DispatchRunnable(Solver solver) {
        this.kind = 12;
        this.target = solver;
    }

    public DispatchRunnable(TokenResponseProvider tokenResponseProvider) {
        this.kind = 13;
        this.target = tokenResponseProvider;
    }

    public DispatchRunnable(PendingPeerOperation pendingPeerOperation) {
        this.kind = 14;
        this.target = pendingPeerOperation;
    }

    public DispatchRunnable(ConferenceWarnVideoIssue conferenceWarnVideoIssue) {
        this.kind = 15;
        this.target = conferenceWarnVideoIssue;
    }

    public DispatchRunnable(PromiseQueueManager promiseQueueManager) {
        this.kind = 16;
        this.target = promiseQueueManager;
    }

    public DispatchRunnable(video.SurfaceHolderView surfaceView) {
        this.kind = 9;
        this.target = surfaceView;
    }

    public DispatchRunnable(EglRenderer eglRenderer) {
        this.kind = 17;
        this.target = eglRenderer;
    }

    public DispatchRunnable(VideoFileRenderer videoFileRenderer) {
        this.kind = 19;
        this.target = videoFileRenderer;
    }

    public DispatchRunnable(VideoFrame.I420Buffer i420Buffer) {
        this.kind = 18;
        this.target = i420Buffer;
    }

    public DispatchRunnable(devices.DeviceTaskPoster taskPoster) {
        this.kind = 3;
        this.target = taskPoster;
    }

    public DispatchRunnable(PlayerController playerController) {
        this.kind = 4;
        this.target = playerController;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Locks the tracker first and then its observed-table states. Other code taking both locks
        // must use the same order to avoid deadlock. Clearing every flag and setting needsSync
        // leaves all tables marked for a fresh sync.
        if (i == 0) {
            TableChangeTracker tracker = (TableChangeTracker) this.target;
            synchronized (tracker) {
                tracker.initialized = false;
                TableChangeTracker.ObservedTableStates states = tracker.observedTables;
                synchronized (states) {
                    Arrays.fill(states.flags, false);
                    states.needsSync = true;
                }
            }
        } else if (i == 1) {
            AudioDevicesManager.b((AudioDevicesManager) this.target);
        } else if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            // Kind 7 calls start() on the codec. MediaCodec accepts this only once
                            // the codec is configured, and otherwise throws IllegalStateException.
                            if (i != 7) {
                                if (i != 8) {
                                    if (i != 9) {
                                        if (i != 10) {
                                            if (i != 11) {
                                                if (i != 12) {
                                                    if (i != 13) {
                                                        if (i != 14) {
                                                            if (i != 15) {
                                                                if (i != 16) {
                                                                    if (i != 17) {
                                                                        // Kind 18 releases the I420 buffer. Buffers in
                                                                        // org.webrtc are reference-counted, so this drops
                                                                        // one reference, and running the same task twice
                                                                        // would release twice.
                                                                        if (i != 18) {
                                                                            VideoFileRenderer.a((VideoFileRenderer) this.target);
                                                                        } else {
                                                                            ((VideoFrame.I420Buffer) this.target).release();
                                                                        }
                                                                    } else {
                                                                        EglRenderer.f((EglRenderer) this.target);
                                                                    }
                                                                } else {
                                                                    PromiseQueueManager.a((PromiseQueueManager) this.target);
                                                                }
                                                            } else {
                                                                ConferenceWarnVideoIssue.c((ConferenceWarnVideoIssue) this.target);
                                                            }
                                                        } else {
                                                            PendingPeerOperation.a((PendingPeerOperation) this.target);
                                                        }
                                                    } else {
                                                        TokenResponseProvider.d((TokenResponseProvider) this.target);
                                                    }
                                                } else {
                                                    // Kind 12 hands its Solver to the static
                                                    // AudioFocusManagerAsync.d rather than calling a
                                                    // method on the Solver itself.
                                                    AudioFocusManagerAsync.d((Solver) this.target);
                                                }
                                            } else {
                                                MediaEngine.a((MediaEngine) this.target);
                                            }
                                        } else {
                                            com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) this.target;
                                            Object lock = com.google.firebase.installations.a_2.m;
                                            installations.b(false);
                                        }
                                    } else {
                                        // Listeners are told while the surface is still valid.
                                        // Afterwards the texture and then the surface are
                                        // released, and both fields are cleared, so running this
                                        // task again skips every step.
                                        video.SurfaceHolderView surfaceView = (video.SurfaceHolderView) this.target;
                                        Surface surface = surfaceView.surface;
                                        if (surface != null) {
                                            for (video.SurfaceHolderView.SurfaceListener listener : surfaceView.listeners) {
                                                listener.onSurfaceReleased(surface);
                                            }
                                        }
                                        SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                                        if (surfaceTexture != null) {
                                            surfaceTexture.release();
                                        }
                                        if (surface != null) {
                                            surface.release();
                                        }
                                        surfaceView.surfaceTexture = null;
                                        surfaceView.surface = null;
                                    }
                                } else {
                                    DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                                    int timeBarConstant = DefaultTimeBar.i0;
                                    defaultTimeBar.g(false);
                                }
                            } else {
                                ((MediaCodec) this.target).start();
                            }
                        } else {
                            ((DefaultDrmSession) this.target).c(null);
                        }
                    } else {
                        // The u flag makes this body effective once. On the first run, the session
                        // in t, if present, gets c(s), and the reference is removed from the
                        // owner's o collection before u is set. Later runs do nothing.
                        DefaultDrmSessionManager.d_2 sessionReference = (DefaultDrmSessionManager.d_2) this.target;
                        if (!sessionReference.u) {
                            DrmSession drmSession = sessionReference.t;
                            if (drmSession != null) {
                                drmSession.c(sessionReference.s);
                            }
                            sessionReference.this$0.o.remove(sessionReference);
                            sessionReference.u = true;
                        }
                    }
                } else {
                    PlayerController playerController = (PlayerController) this.target;
                    int defaultValue = PlayerController.Constants.DEFAULT;
                    playerController.refresh();
                }
            } else {
                // Kind 3 does no device work itself. It only submits a new d_2 built from the
                // poster to the poster's own executor, so that work runs whenever the executor
                // schedules it.
                devices.DeviceTaskPoster taskPoster = (devices.DeviceTaskPoster) this.target;
                taskPoster.executor.submit(new com.zalsalin.voice.devicemanagement.common.d_2(taskPoster));
            }
        } else {
            AudioModeManager.b((AudioModeManager) this.target);
        }
    }
}
