/*
 * Wraps a native media client reached through JNI: public methods forward app requests to private
 * native methods, and the on* methods turn native stream and error events into calls on a
 * StreamListener. The constructor builds the audio device module, then posts native Init to a
 * shared "SDK" handler thread and blocks on a latch for up to five seconds. Most public methods
 * check the released flag first and, once it is set, log a stack trace and return a neutral value
 * or throw instead of reaching native code. Camera and screen capture each keep one
 * VideoSourceWrapper and SurfaceTextureHelper pair, which initVideoCapturer fills and the stop
 * methods clear. stop() marks the engine released, tears down both capturers, then runs native
 * Release on the handler thread and frees native renderers five seconds later.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.PeerConnectionDisconnectedError;
import com.calvofen.android.media.errors.PeerConnectionFailedError;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.android.media.utils.VideoSourceWrapper;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;

import app.resources.MessageBuilder;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.webrtc.CapturerObserver;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglBaseInteracts;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;
import org.webrtc.audio.WebRtcOverrideRecordThread;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Abstract so that a subclass supplies onSessionCreated, the ICE callbacks and onEglBaseRecreated;
 * the remaining on* methods are handled here and forwarded to streamListener.
 */
public abstract class MediaEngine {

    /**
     * Receiver for forwarded events: additions and updates carry a MediaStream built from the
     * native handle, while removals pass only the conference id.
     */
    public interface StreamListener {
        void onShutdown();
        void onStreamAdded(String conferenceId, MediaStream stream);
        void onStreamUpdated(String conferenceId, MediaStream stream);
        void onStreamRemoved(String conferenceId);

        void onScreenStreamAdded(String conferenceId, MediaStream stream);
        void onScreenStreamRemoved(String conferenceId);

        void onDvcError(String errorName, String jsonDesc);
        void onPeerConnectionError(String peerId, Throwable throwable);
        void onIceCandidateDiscovered(String conferenceId, final SdpCandidate[] candidates);
    }

    public static final String TAG = MediaEngine.class.getSimpleName();
    /**
     * Set by runStop, or when Init fails, and never reset, so a stopped engine cannot be reused.
     */
    public boolean released = false;

    static {
        //loading C++ shared libraries
        loadLibrary("c++_shared");
        // loadLibrary only logs a failure, so the static initializer finishes even when a library
        // is missing.
        loadLibrary("dvclient");
        loadLibrary("MediaEngineJni");
    }

    /**
     * Latched to true by the first successful CheckMasterStream and never cleared; stopVideo calls
     * native StopVideo only when it is set.
     */
    private boolean master_stream_added = false;
    /**
     * Static, so each new instance overwrites it for all instances; initVideoCapturer hands it to
     * every capturer it initializes.
     */
    static public Context Context;
    private VideoCapturerProvider videoCapturerProvider;
    public StreamListener streamListener;
    /**
     * Java-side copy of the last value passed to SetTransparentMode; no native query backs it.
     */
    private boolean isTransparentMode = false;
    // event loop over which we dispatch events
    public  Handler mHandler;
    /**
     * Created and started by the first constructor call and never quit, so every instance posts to
     * the same looper.
     */
    private static HandlerThread ThreadHandler;
    /**
     * Maps each sink to its native renderer handle, filled lazily by getOrCreateVideoSinkRenderer
     * and set to null by releaseNativeRenderers.
     */
    private HashMap<VideoSink, Long> videoSinks = new HashMap<>();
    /**
     * Set by muteOutput before the native call, whatever that call returns.
     */
    private boolean isOutputMuted = false;
    private HashMap<String, Boolean> muted = new HashMap<>();
    private static final String VIDEO_CAPTURER_THREAD_NAME = "VideoCapturerThread";
    /**
     * The private constructor swaps this EGL10 context for an EGL14 one and releases it, but only
     * if createEgl14 succeeds.
     */
    private EglBase eglBase = EglBaseInteracts.createEgl10(EglBaseInteracts.CONFIG_PIXEL_BUFFER);

    /**
     * Non-null while screen capture runs; startScreenCapturer refuses a second share while it is
     * set, and stopScreenCapturer clears it.
     */
    private VideoSourceWrapper videoSourceForCapturerScreenShare = null;
    /**
     * Non-null while the camera runs; startVideo starts nothing new while it is set.
     */
    private VideoSourceWrapper videoSourceForCapturerCamera = null;
    /**
     * Owned by the current screen share and disposed by stopScreenCapturer.
     */
    private SurfaceTextureHelper surfaceTextureHelperScreenShare = null;
    /**
     * Owned by the current camera capture and disposed by stopVideo.
     */
    private SurfaceTextureHelper surfaceTextureHelperCamera = null;
    /**
     * Built in the constructor; its native pointer is passed to Init.
     */
    private AudioDeviceModule audioDeviceModule;
    public static native String getSDPVersion();

    /**
     * Like the other releasedIssue helpers, logs the rejected call through printException and
     * returns that type's neutral value, here 0.
     */
    private int releasedIssueInteger(String method) {
        printException(method);
        return 0;
    }

    private long releasedIssueLong(String method) {
        printException(method);
        return 0L;
    }

    /**
     * Swaps the field to null before freeing, so later lookups see no map instead of handles that
     * are being freed. Null and 0 entries are skipped, because the lookups use 0 to mean no
     * renderer. runReleaseAndResolve posts this five seconds after native Release.
     */
    private void releaseNativeRenderers() {
        HashMap<VideoSink, Long> videoSinks = this.videoSinks;
        this.videoSinks = null;
        if (null == videoSinks) {
            return;
        }

        for (VideoSink videoSink : videoSinks.keySet()) {
            Long aLong = videoSinks.get(videoSink);
            if (null != aLong) {
                if (0L != aLong) {
                    FreeVideoSinkRenderer(aLong);
                }
            }
        }
        videoSinks.clear();
    }

    private boolean releasedIssue(String method) {
        printException(method);
        return false;
    }

    private double releasedIssueDouble(String method) {
        printException(method);
        return 0.0;
    }

    /**
     * Returns the message itself rather than null. For example, setPeerDescription on a released
     * engine returns "setPeerDescription could not go through, the object is released".
     */
    private String releasedIssueString(String method) {
        return printException(method);
    }

    public abstract void onSessionCreated(final String conferenceId, String type, String sdp);

    /**
     * Rejects at once if the engine is released. Otherwise runCreateDvcClientDump checks released
     * again before posting the native dump to the SDK thread.
     */
    public Promise<DvcClientDump> createDvcClientDump() {
        if (this.released) {
            return Promise.reject(new IllegalStateException("MediaEngine released"));
        }

        return new Promise<>(solver -> runCreateDvcClientDump(solver));
    }

    /**
     * The delay is in milliseconds, and the runnable runs on the shared SDK thread.
     */
    public void postDelayed(Runnable runnable, int delay) {
        this.mHandler.postDelayed(runnable, delay);
    }

    /**
     * The stream needs a non-empty label and peerId. Each sink gets one native renderer, so two
     * streams attached to the same sink share one handle.
     */
    public boolean attachMediaStream(VideoSink videoSink, MediaStream stream) {
        if (this.released) {
            return releasedIssue("attachMediaStream");
        }

        if (stream == null || TextUtils.isEmpty(stream.label()) || TextUtils.isEmpty(stream.peerId())) {
            Log.d(TAG, "attachMediaStream: invalid attach := " + stream);
            return false;
        }

        long handler = getOrCreateVideoSinkRenderer(videoSink);
        Log.d(TAG, "attachMediaStream: calling for " + handler);

        AttachMediaStream(stream.peerId(), stream.label(), handler);
        return true;
    }

    /**
     * Blocks the calling thread until Init has run on the SDK thread or five seconds have passed.
     * On a timeout the constructor carries on with released still false, whatever Init later
     * returns.
     */
    public MediaEngine(Context context, String clientToken, VideoCapturerProvider videoCapturerProvider, StreamListener listener, boolean disableMicrophone, boolean startVideoOnInit, boolean isMidStream, AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES) {
        // The private constructor runs first and replaces eglBase with an EGL14 context before
        // Init reads it.
        this();
        this.videoCapturerProvider = videoCapturerProvider;

        Context = context;

        // These are static WebRtcAudioManager settings, so they affect the whole process. They are
        // set before the audio device module is built below.
        WebRtcAudioManager.setStereoOutput(true);
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
        // The same flag is also passed to Init, so the microphone setting reaches both the
        // recording thread and the native client.
        WebRtcOverrideRecordThread.activateMicrophone(!disableMicrophone);

        Context = context;
        this.streamListener = listener;

        // Only the first instance creates and starts the thread; later instances reuse its looper.
        if (MediaEngine.ThreadHandler == null) {
            MediaEngine.ThreadHandler = new HandlerThread("SDK");
            MediaEngine.ThreadHandler.start();
        }

        this.mHandler = new Handler(MediaEngine.ThreadHandler.getLooper());

        // The posted Init task counts this down once, whether Init succeeds or fails.
        final CountDownLatch latch = new CountDownLatch(1);

        // Hardware echo cancellation and noise suppression are turned off. The record and track
        // error callbacks have empty bodies, so device errors are not forwarded to streamListener.
        this.audioDeviceModule = JavaAudioDeviceModule.builder(context)
                .setUseHardwareAcousticEchoCanceler(false)
                .setUseHardwareNoiseSuppressor(false)
                .setAudioRecordErrorCallback(new JavaAudioDeviceModule.AudioRecordErrorCallback() {
                    @Override
                    public void onWebRtcAudioRecordInitError(String s) {

                    }

                    @Override
                    public void onWebRtcAudioRecordStartError(JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String s) {

                    }

                    @Override
                    public void onWebRtcAudioRecordError(String s) {

                    }
                }).setAudioTrackErrorCallback(new JavaAudioDeviceModule.AudioTrackErrorCallback() {
                    @Override
                    public void onWebRtcAudioTrackInitError(String s) {

                    }

                    @Override
                    public void onWebRtcAudioTrackStartError(JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String s) {

                    }

                    @Override
                    public void onWebRtcAudioTrackError(String s) {

                    }
                }).createAudioDeviceModule();

        // Init runs on the SDK thread; a false result is printed as a stack trace and marks the
        // engine released, and construction carries on.
        mHandler.post(() -> {
            // No capturer is passed (null); capture starts later through startVideo and
            // CreateVideoSource. Both boolean options of the encoder factory are on, and the
            // encoder, decoder and EGL all share eglBase's context.
            if(!Init(context, clientToken, eglBase.getEglBaseContext(), null, new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true), new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()), abstractNativeMediaCallbackAES, audioDeviceModule.getNativeAudioDeviceModulePointer(), isMidStream, disableMicrophone)) {
                try {
                    // Thrown and caught here only to print a stack trace; nothing is rethrown.
                    throw new MediaEngineException("An error occurred during init");
                } catch (MediaEngineException e) {
                    e.printStackTrace();
                }
                // The constructing thread sees this write once the latch wait returns, because
                // countDown comes after it.
                released = true;
            }
            latch.countDown();
        });

        waitFor(latch);

        // If Init failed, startVideo takes the released path and returns false.
        if (startVideoOnInit) {
            startVideo();
        }
    }

    /**
     * Waits at most five seconds and ignores whether the count reached zero. An interruption is
     * printed and swallowed.
     */
    private void waitFor(CountDownLatch latch) {
        try {
            latch.await(5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only on the call where the native check first succeeds. For example, native
     * results false, false, true give false, false, true, and every later call returns false
     * without asking native code.
     */
    public boolean checkMasterStream() {
        if (this.released) {
            return releasedIssue("checkMasterStream");
        }

        if (master_stream_added) return false;

        if (CheckMasterStream()) {
            master_stream_added = true;
        }

        return master_stream_added;
    }

    public void createAnswer(String conferenceId, boolean graph) throws MediaEngineException {
        if (this.released) {
            releasedIssue("createAnswer");
            // The void methods throw when released, where the boolean ones return false.
            throw new MediaEngineException("released");
        }

        CreateAnswer(conferenceId, graph);
    }

    public void createPeerConnection(String peerId, boolean graph) throws MediaEngineException {
        if (this.released) {
            releasedIssue("createPeerConnection");
            throw new MediaEngineException("released");
        }

        CreatePeerConnection(peerId, graph);
    }

    public EglBase getEglBase() {
        return this.eglBase;
    }

    /**
     * Returns null on a released engine without logging, unlike most methods here.
     */
    public MediaStats getMediaStats(String peerId) {
        if (this.released) {
            return null;
        }
        MediaStats mediaStats = GetMediaStats(peerId);
        return mediaStats;
    }

    public double fetchTalkingLevel() {
        if (this.released) {
            releasedIssue("fetchTalkingLevel");
            // NaN lets callers tell a released engine apart from a real level of 0.
            return Double.NaN;
        }

        return FetchTalkingLevel();
    }

    public boolean hasAudio() {
        if (this.released) {
            return releasedIssue("hasAudio");
        }

        return HasAudio();
    }

    public boolean isMuted() {
        if (this.released) {
            return releasedIssue("isMuted");
        }

        return IsMuted();
    }

    /**
     * Reads the cached flag; a released engine reports false.
     */
    public boolean isTransparentMode() {
        if (this.released) {
            return releasedIssue("isTransparentMode");
        }

        return isTransparentMode;
    }

    public boolean isOutputMuted() {
        if (this.released) {
            return releasedIssue("isOutputMuted");
        }

        return isOutputMuted;
    }

    public void mute() throws MediaEngineException {
        if (this.released) {
            releasedIssue("mute");
            throw new MediaEngineException("released");
        }

        SetMute(true);
    }

    public boolean muteOutput(boolean mute) {
        if (this.released) {
            return releasedIssue("muteOutput");
        }

        // The flag is set before the native call, so isOutputMuted reports the requested state
        // even when SetMuteOutput returns false.
        this.isOutputMuted = mute;
        return SetMuteOutput(mute);
    }

    public void fetchTalkingLevels(HashMap<String, Float> talkingLevels) {
        if (this.released) {
            releasedIssue("fetchTalkingLevels");
            return;
        }
        // The native side fills the caller's map in place; on a released engine the map is left
        // unchanged.
        FetchTalkingLevels(talkingLevels);
    }

    public HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus() {
        if (this.released) {
            return null;
        }
        return GetAlarmsStatus();
    }

    /**
     * Does not check released, so native errors still reach the listener during and after stop.
     */
    public void onDvcError(String errorName, String jsonDesc) {
        // this is an error from c++, pass it along
        Log.d(TAG, "DVC error");
        this.streamListener.onDvcError(errorName, jsonDesc);
    }

    /**
     * Only the exact errorName "PeerConnectionDisconnectedError" gives a disconnected error; any
     * other name becomes PeerConnectionFailedError. The message is built by joining errorName, "
     * for peer " and peerId.
     */
    public void onPeerConnectionError(String peerId, String errorName) {
        String aLong = MessageBuilder.join(errorName, " for peer ", peerId);

        Exception exception = null;

        //there is only 2 kind of peer connection errors here
        if ("PeerConnectionDisconnectedError".equals(errorName)) {
            exception = new PeerConnectionDisconnectedError(aLong);
        } else {
            exception = new PeerConnectionFailedError(aLong);
        }

        this.streamListener.onPeerConnectionError(peerId, exception);

    }

    /**
     * Same as onStreamAdded, but the wrapper is typed ScreenShare so the listener can tell screen
     * streams from camera streams.
     */
    public void onScreenStreamAdded(final String conferenceId, final long streamHandle) {
        Log.d(TAG, "Java stream added corresponding to screen");
        MediaStream pair = new MediaStream(conferenceId, streamHandle, MediaStreamType.ScreenShare);
        this.streamListener.onScreenStreamAdded(conferenceId, pair);
    }

    /**
     * The wrapper is built, but only the conference id reaches the listener.
     */
    public void onScreenStreamRemoved(final String conferenceId, final long streamHandle) {
        Log.d(TAG, "Java stream removed corresponding to screen");

        MediaStream pair = new MediaStream(conferenceId, streamHandle, MediaStreamType.ScreenShare);

        this.streamListener.onScreenStreamRemoved(conferenceId);
    }

    public abstract void onEglBaseRecreated(EglBase eglBase);

    /**
     * Builds a texture helper on the current EGL context, creates a native video source and stores
     * the wrapper and helper in the camera or screen fields. It then initializes the capturer and
     * starts it at w by h and fps. The fields are set before startCapture, so the stop methods can
     * find and dispose them.
     */
    private void initVideoCapturer(VideoCapturer videoCapturer, boolean isScreenCapturer, int w, int h, int fps) {
        EglBaseInteracts.Context rootEglBaseContext = eglBase.getEglBaseContext();
        SurfaceTextureHelper surfaceTextureHelper = null;

        try {
            surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, rootEglBaseContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A first attempt that throws or returns null triggers one retry on a fresh EGL14 context.
        // The retry is not wrapped in a try, so its exception reaches the caller.
        if (null == surfaceTextureHelper) {
            resetEglContext();
            surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, eglBase.getEglBaseContext());
        }

        // The raw native handle is kept in the wrapper as well, because StartVideo and
        // StartScreenShare take it rather than the Java VideoSource.
        long nativeCapturerSource = CreateVideoSource(isScreenCapturer);
        VideoSourceWrapper videoSourceWrapper = new VideoSourceWrapper(videoCapturer, new VideoSource(nativeCapturerSource), nativeCapturerSource);
        CapturerObserver capturerObserver = videoSourceWrapper.capturerVideoSource.getCapturerObserver();
        if (!isScreenCapturer) {
            videoSourceForCapturerCamera = videoSourceWrapper;
            surfaceTextureHelperCamera = surfaceTextureHelper;
        } else {
            videoSourceForCapturerScreenShare = videoSourceWrapper;
            surfaceTextureHelperScreenShare = surfaceTextureHelper;
        }

        // The observer comes from the VideoSource built on the native handle, so captured frames
        // go into that native source.
        videoCapturer.initialize(surfaceTextureHelper, Context, capturerObserver);
        videoCapturer.startCapture(w, h, fps);
    }

    public abstract void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates);

    public abstract void onIceGatheringComplete(String peerId);

    /**
     * If createEgl14 throws, eglBase keeps its previous context, but onEglBaseRecreated is still
     * called with it. The previous context is not released here; only the private constructor does
     * that.
     */
    private void resetEglContext() {
        try {
            eglBase = EglBaseInteracts.createEgl14(EglBaseInteracts.CONFIG_PIXEL_BUFFER);
        } catch (Exception e) {
            Log.d(TAG, "MediaEngine: error while initializing EGL14. Should not happen, please report");
            e.printStackTrace();
        }
        onEglBaseRecreated(eglBase);
    }

    /**
     * Each event wraps the native handle in a new MediaStream tied to the conference id.
     */
    public void onStreamAdded(final String conferenceId, final long streamHandle) {
        Log.d(TAG, "Java stream added");
        MediaStream pair = new MediaStream(conferenceId, streamHandle);
        this.streamListener.onStreamAdded(conferenceId, pair);
    }

    /**
     * Only the conference id is forwarded; the MediaStream built here does not reach the listener.
     */
    public void onStreamRemoved(final String conferenceId, final long streamHandle) {
        Log.d(TAG, "Java stream removed");
        MediaStream pair = new MediaStream(conferenceId, streamHandle);
        this.streamListener.onStreamRemoved(conferenceId);
    }

    public void onStreamUpdated(final String conferenceId, final long streamHandle) {
        Log.d(TAG, "Java stream updated");
        MediaStream pair = new MediaStream(conferenceId, streamHandle);

        this.streamListener.onStreamUpdated(conferenceId, pair);
    }

    /**
     * Sets a peer's ice candidate in the native client
     */
    public boolean setPeerCandidate(final String conferenceId, String mid, int mLineIndex, String candidateSDP) {
        if (this.released) {
            return releasedIssue("setPeerCandidate");
        }

        return SetPeerCandidate(conferenceId, mid, mLineIndex, candidateSDP);
    }

    /**
     * Sets the peer description to the native client
     *
     * @param conferenceId   conference id for this description
     * @param streamHandle   stream handler for onStreamAdded
     * @param description    type of the description : OFFER or ANSWER
     * @param descriptionSDP SDP description
     */
    public String setPeerDescription(final String conferenceId, long streamHandle, String description, String descriptionSDP) {
        // A released engine returns printException's message string, not null, so callers cannot
        // test the result for null.
        if (this.released) {
            return releasedIssueString("setPeerDescription");
        }

        return SetPeerDescription(conferenceId, streamHandle, description, descriptionSDP);
    }

    /**
     * The native call goes first, so the cached flag changes only if SetTransparentMode returns
     * normally.
     */
    public void setTransparentMode(boolean enabled) throws MediaEngineException {
        if (this.released) {
            releasedIssue("setTransparentMode");
            throw new MediaEngineException("released");
        }

        SetTransparentMode(enabled);
        isTransparentMode = enabled;
    }

    /**
     * The native boolean is discarded; true means only that the engine was not released.
     */
    public boolean setCryptoDelegate(AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES) {
        if (this.released) {
            return releasedIssue("setCryptoDelegate");
        }

        SetCryptoDelegate(abstractNativeMediaCallbackAES);
        return true;
    }

    /**
     * Returns true once StartAudio has been called; the native call reports no result.
     */
    public boolean startAudio() {
        if (this.released) {
            return releasedIssue("startAudio");
        }

        StartAudio();
        return true;
    }

    /**
     * Start a screen capturer
     */
    public boolean startScreenCapturer(VideoCapturer screenCapturer, int w, int h, int fps) {
        // Returns false for a null capturer or while a share is already running. A first start
        // creates the source and hands its native handle to StartScreenShare.
        if (this.released) {
            return releasedIssue("startScreencapturer");
        }

        if (null == screenCapturer) {
            return false;
        }
        if (null == videoSourceForCapturerScreenShare) {
            initVideoCapturer(screenCapturer, true, w, h, fps);
            if (null != videoSourceForCapturerScreenShare) {
                StartScreenShare(videoSourceForCapturerScreenShare.capturerNativeSource);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Start the default video capturer.
     */
    public boolean startVideo() {
        // Passes a null id, and the provider decides which capturer that means.
        if (this.released) {
            return releasedIssue("startVideo");
        }

        return startVideo(null);
    }

    /**
     * Start the video capturer created for the given id.
     */
    public boolean startVideo(String id) {
        // Returns false when a camera source already exists or the provider's bundle holds no
        // capturer. The bundle's width, height and frameRate set the capture format.
        if (this.released) {
            return releasedIssue("startVideo");
        }

        if (null == videoSourceForCapturerCamera) {
            VideoCapturerBundle videoCapturerBundle = videoCapturerProvider.createVideoCapturer(id);
            VideoCapturer videoCapturer = videoCapturerBundle.videoCapturer;
            if (null != videoCapturer) {
                initVideoCapturer(videoCapturer, false, videoCapturerBundle.width, videoCapturerBundle.height, videoCapturerBundle.frameRate);
            }
            //check if creation was fine, now start the video

            if (null != videoSourceForCapturerCamera) {
                // The field is set only if initVideoCapturer ran to completion, so this check
                // shows that creation worked.
                StartVideo(videoSourceForCapturerCamera.capturerNativeSource);
                return true;
            }
        }
        return false;
    }

    /**
     * Has no released check, so each call runs runStop again, which calls onShutdown again and
     * posts another native Release.
     */
    public Promise<Boolean> stop() {
        return new Promise<>(solver -> runStop(solver));
    }

    public boolean stopAudio() {
        if (this.released) {
            return releasedIssue("stopAudio");
        }

        StopAudio();
        return true;
    }

    /**
     * Has no released check, so runStop can still call it after setting released. Order: stop
     * capturing, notify the provider (its errors are ignored), stop the native share, dispose the
     * capturer and then its helper, and clear the field so that a new share can start.
     */
    public boolean stopScreenCapturer() {
        if (null != videoSourceForCapturerScreenShare) {
            VideoCapturer videoCapturer = videoSourceForCapturerScreenShare.videoCapturer;

            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }
            try {
                videoCapturerProvider.onVideoCapturerDisposed(videoCapturer);
            } catch (Exception e) {
                //do nothing
            }
            StopScreenShare();
            videoCapturer.dispose();
            if (null != surfaceTextureHelperScreenShare) {
                surfaceTextureHelperScreenShare.dispose();
                surfaceTextureHelperScreenShare = null;
            }
            videoSourceForCapturerScreenShare = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Close the currently active Video Capturer.
     */
    public boolean stopVideo() {
        // Same teardown order as stopScreenCapturer, except that native StopVideo runs only once a
        // master stream has been seen.
        if (null != videoSourceForCapturerCamera) {
            VideoCapturer videoCapturer = videoSourceForCapturerCamera.videoCapturer;

            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage());
            }
            try {
                videoCapturerProvider.onVideoCapturerDisposed(videoCapturer);
            } catch (Exception e) {
                //do nothing
            }
            if (master_stream_added) {
                StopVideo();
            }
            videoCapturer.dispose();
            if (null != surfaceTextureHelperCamera) {
                surfaceTextureHelperCamera.dispose();
                surfaceTextureHelperCamera = null;
            }
            videoSourceForCapturerCamera = null;
            return true;
        } else {
            return false;
        }
    }

    public void unMute() throws MediaEngineException {
        if (this.released) {
            releasedIssue("unMute");
            throw new MediaEngineException("released");
        }

        SetMute(false);
    }

    /**
     * Looks up the handle without creating one, so a sink that was never attached, or a released
     * engine, gives 0 and nothing happens. The handle stays in videoSinks for reuse and is freed
     * only by releaseNativeRenderers.
     */
    public void unattachMediaStream(VideoSink videoSink, MediaStream stream) {
        long rendererHandle = getVideoSinkRenderer(videoSink);
        Log.d(TAG, "unattachMediaStream: calling for " + rendererHandle);

        if (0L != rendererHandle) {
            // Rejects only a null peerId or label, unlike attachMediaStream, which also rejects
            // empty ones.
            if (null == stream || null == stream.peerId() || null == stream.label())
                return;


            UnAttachMediaStream(stream.peerId(), stream.label(), rendererHandle);
        }
    }

    /**
     * Verify if the given peer is muted
     *
     * @return true if the peer is muted
     */
    public boolean isMuted(String peerId) {
        if (this.released) {
            return releasedIssue("isMuted");
        }

        return IsPeerMuted(peerId);
    }

    /**
     * Mute the given peer in the native client
     *
     * @return true if the peer was properly muted
     */
    public boolean mute(String conferenceId) {
        if (this.released) {
            return releasedIssue("mute");
        }

        return SetMutePeer(conferenceId, true);
    }

    /**
     * unMute the given peer in the native client
     *
     * @return true if unMute worked properly
     */
    public boolean unMute(String conferenceId) {
        if (this.released) {
            return releasedIssue("unMute");
        }
        return SetMutePeer(conferenceId, false);
    }

    public boolean isReleased() {
        return this.released;
    }

    /**
     * Runs before the public constructor body. If createEgl14 throws, eglBase stays the EGL10
     * context, and the identity check below skips the release.
     */
    private MediaEngine() {
        EglBase fieldEglBase = this.eglBase;
        this.resetEglContext();
        if (fieldEglBase != this.eglBase) {
            fieldEglBase.release();
        }
    }

    /**
     * The returned handle is stored in videoSinks and must be freed only with
     * FreeVideoSinkRenderer.
     */
    private native long CreateVideoSinkRenderer(VideoSink videoSink);

    private native void FreeVideoSinkRenderer(long address);

    private native boolean IsMuted();

    private native boolean HasAudio();

    private native MediaStats GetMediaStats(String id);

    private native double FetchTalkingLevel();

    private native void FetchTalkingLevels(HashMap<String, Float> sources);

    private native HashMap<DvcAlarm, DvcSeverity> GetAlarmsStatus();

    /**
     * Returns 0 for a released engine, an unknown sink, or a stored null.
     */
    private long getVideoSinkRenderer(VideoSink videoSink) {
        if (this.released) {
            return releasedIssueLong("getVideoSinkRenderer");
        }

        if (this.videoSinks.containsKey(videoSink)) {
            Long handle = this.videoSinks.get(videoSink);
            return handle == null ? 0L : handle;
        }

        return 0L;
    }

    /**
     * Creates at most one native renderer per sink, keyed by the sink's equals and hashCode, and
     * keeps it until releaseNativeRenderers.
     */
    private long getOrCreateVideoSinkRenderer(VideoSink videoSink) {
        if (this.released) {
            return releasedIssueLong("getOrCreateVideoSinkRenderer");
        }

        if (this.videoSinks.containsKey(videoSink)) {
            Long handle = this.videoSinks.get(videoSink);
            return handle == null ? 0L : handle;
        }

        long nativeId = CreateVideoSinkRenderer(videoSink);
        this.videoSinks.put(videoSink, nativeId);
        return nativeId;

    }

    private native void CreateAnswer(String peerId, boolean graph);

    private native void CreatePeerConnection(String peerId, boolean graph);

    private native long CreateVideoSource(boolean b);

    private native void StartScreenShare(long handle);

    private native boolean CheckMasterStream();

    private native void StartVideo(long handle);

    private native void StopScreenShare();

    private native void StopVideo();

    private native void StartAudio();

    private native void StopAudio();

    private native void SetMute(boolean value);

    private native boolean SetMuteOutput(boolean value);

    private native boolean SetMutePeer(String peerId, boolean value);

    private native boolean IsPeerMuted(String peerId);

    /**
     * Called on the SDK thread by runReleaseAndResolve, which ignores the returned value.
     */
    private native boolean Release();

    private native void SetTransparentMode(boolean value);

    private native boolean Init(Context context, String clientToken, EglBaseInteracts.Context eglBaseContext, VideoCapturer videoCapturer, VideoEncoderFactory defaultVideoEncoderFactory, VideoDecoderFactory defaultVideoDecoderFactory, AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES, long deviceModulePointer, boolean isMidStream, boolean disableMicrophone);

    private native boolean SetCryptoDelegate(AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES);

    private native boolean SetPeerCandidate(final String conferenceId, String mid, int mLineIndex, String candidateSDP);

    private native String SetPeerDescription(final String conferenceId, long streamHandle, String description, String descriptionSDP);

    private native void AttachMediaStream(String peerId, String label, long handler);

    private native void UnAttachMediaStream(String peerId, String label, long rendererHandle);

    /**
     * runResolveClientDump turns this exception into a promise rejection.
     */
    private native long CreateClientDump() throws MediaEngineException;

    /**
     * UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch; both kinds
     * are logged and swallowed.
     */
    private static void loadLibrary(final String name) {
        try {
            System.loadLibrary(name);
        } catch (Exception e) {
            Log.e(TAG, "loading " + name + ": " + e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            // probably an unsupported device architecture
            Log.d(TAG, "loading " + name + ": unsupported device architecture");
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Throws and catches only to log a stack trace. It returns the message "<method> could not go
     * through, the object is released".
     */
    private String printException(String method) {
        try {
            throw new IllegalStateException(method + " could not go through, the object is released");
        } catch (Exception e) {
            Log.e(TAG, "printException ", e);
            return e.getMessage();
        }
    }

    /**
     * Checks released a second time; the native dump then runs on the SDK thread, not on the
     * caller's thread.
     */
    private void runCreateDvcClientDump(final Solver<DvcClientDump> solver) {

        if (!this.released) {
            mHandler.post(() -> runResolveClientDump(solver));
            return;
        }

        Promise.reject(solver, new IllegalStateException("MediaEngine released"));
    }

    /**
     * Runs on the SDK thread. It resolves true whatever Release returns, then waits five seconds
     * before freeing the native renderers.
     */
    private void runReleaseAndResolve(final Solver<Boolean> solver) {
        MediaEngine.this.Release();
        solver.resolve(true);

        this.mHandler.postDelayed(() -> releaseNativeRenderers(), 5000L);
    }

    /**
     * Wraps the native handle in a DvcClientDump. A MediaEngineException becomes a rejection
     * instead of escaping the handler thread.
     */
    private void runResolveClientDump(final Solver<DvcClientDump> solver) {
        try {
            long value = CreateClientDump();
            solver.resolve(new DvcClientDump(value));

        } catch (MediaEngineException exception) {
            Promise.reject(solver, exception);
        }
    }

    /**
     * released is set first, so public calls made during teardown take the released path, while
     * the stop methods, which do not check it, still dispose the capturers. onShutdown is called
     * before native Release is queued.
     */
    private void runStop(final Solver<Boolean> solver) {

        this.released = true;
        Log.d(TAG, "stop: releasing ressources");
        stopScreenCapturer();
        stopVideo();
        this.streamListener.onShutdown( );

        // calling resource release on the media thread
        mHandler.post(() -> runReleaseAndResolve(solver));

    }

}
