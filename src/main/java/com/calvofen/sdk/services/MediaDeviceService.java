package com.calvofen.sdk.services;

import android.content.Context;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.params.Reject;
import com.calvofen.promise.solve.params.Resolve;
import com.calvofen.sdk.events.error.CameraSwitchErrorEvent;
import com.calvofen.sdk.events.sdk.CameraSwitchSuccessEvent;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.camera.CameraCapturerProvider;
import com.calvofen.sdk.media.camera.CameraContext;
import com.calvofen.sdk.media.camera.CameraEnumeratorLollipopWrapper;
import com.calvofen.sdk.services.media.DefaultVideoAdapter;
import com.calvofen.sdk.services.media.VideoAdapter;
import com.calvofen.sdk.services.media.VideoSinkHolder;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.MediaAPI;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.Validate;
import com.calvofen.sdk.views.ViewFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.VideoSink;

/**
 * Access to the media device, front and back camera, and so on
 * <p>
 * Will provide the media for any video sink.
 * <p>
 * This service focus on managing the device's camera and the audio input
 */
@Annotate
public class MediaDeviceService extends AbstractCalvofenService {
    /**
     * Read only when createMedia builds a MediaSDK, so a callback set after that does not reach
     * the media already running.
     */
    private AbstractNativeMediaCryptoCallback mediaCryptoCallback;

    private static void consumeResult(Boolean ignored) {
        //intentionally empty
    }

    private CameraCapturerProvider defaultCapturerProvider;
    private CopyOnWriteArrayList<VideoSinkHolder> videoSinkHolders;

    private MediaSDK media;
    private CameraContext enumerator;
    private CameraVideoCapturer.CameraEventsHandler cameraEventsHandler;

    private VideoAdapter videoAdapter;

    /**
     * Kept for API compatibility; always reports false.
     */
    @Deprecated
    public boolean isAudio3DEnabled() {
        return false;
    }

    /**
     * The argument is ignored and the call always returns false.
     */
    @Deprecated
    @MediaAPI
    public boolean setAudio3DEnabled(boolean b) {
        return false;
    }

    /**
     * Default constructor
     *
     * @param holder environment
     */
    @NoDocumentation
    public MediaDeviceService(SdkEnvironmentHolder holder) {
        super(holder);
        // Created once per service and shared by every MediaSDK built in createMedia;
        // performReleaseMedia clears it but keeps the instance.
        this.defaultCapturerProvider = new CameraCapturerProvider(holder.calvofenSdk.getApplicationContext());
        // Copy-on-write so the loops over the holders never throw ConcurrentModificationException
        // when getOrCreate adds a holder during iteration.
        this.videoSinkHolders = new CopyOnWriteArrayList<>();
        this.enumerator = new CameraEnumeratorLollipopWrapper(holder.calvofenSdk.getApplicationContext());
        // New media starts on the front camera until a successful switch changes this flag.
        this.enumerator.setDefaultCameraFront(true);
        // Registers this instance as the process-wide provider for views, so the service created
        // last wins.
        ViewFactory.set(new ViewFactory.MediaProvider() {
            @Override
            public boolean attachMediaStream(final MediaStream mediaStream, final VideoSink renderer) {
                return MediaDeviceService.this.attachMediaStream(mediaStream, renderer);
            }

            @Override
            public EglBase.Context getEglContext() {
                return MediaDeviceService.this.getEglContext();
            }

            @Override
            public boolean hasMedia() {
                return MediaDeviceService.this.hasMedia();
            }

            @Override
            public void unAttachMediaStream(final VideoSink renderer) {
                MediaDeviceService.this.unAttachMediaStream(renderer);
            }
        });
        setVideoAdapter(new DefaultVideoAdapter());
    }

    /**
     * Returns null only for a null renderer. A renderer seen for the first time gets a new holder,
     * even from unAttachMediaStream.
     */
    private VideoSinkHolder getOrCreate(VideoSink renderer) {
        if (null == renderer) return null;

        //find or add
        for (VideoSinkHolder videoSinkHolder : videoSinkHolders) {
            // The lookup relies on VideoSinkHolder.equals accepting the bare VideoSink rather than
            // another holder.
            if (videoSinkHolder.equals(renderer)) {
                return videoSinkHolder;
            }
        }

        VideoSinkHolder videoSinkHolder = new VideoSinkHolder(renderer);
        videoSinkHolders.add(videoSinkHolder);
        return videoSinkHolder;
    }

    private void performReleaseMedia(Solver<Boolean> solver) {
        // Sinks are detached before the media is stopped, so no view still holds frames from a
        // stopped stream.
        for (VideoSinkHolder videoSinkHolder : videoSinkHolders) {
            if (videoSinkHolder.hasVideoSink()) videoSinkHolder.clear();
        }

        videoSinkHolders.clear();

        // Device enumeration only runs when media was active; releasing twice does not repeat it.
        if (null != this.media) {
            CalvofenSDK.audio().enumerateDevices()
                    .then((ThenPromise<List<MediaDevice>, Boolean>) MediaDeviceService::connectNormalDevice)
                    .then(MediaDeviceService::consumeResult)
                    .error(Throwable::printStackTrace);
        }

        if (null != this.defaultCapturerProvider) {
            this.defaultCapturerProvider.clear();
        }

        // The field is cleared before stop() runs, so hasMedia and attachMediaStream already see
        // no media while it shuts down.
        MediaSDK media = this.media;
        this.media = null;
        if (media != null) {
            // The promise resolves with whatever stop() returns; a release without media resolves
            // true.
            solver.resolve(media.stop());
        } else {
            solver.resolve(true);
        }
    }

    private void performSwitchCamera(Resolve<Boolean> resolve, Reject reject) {
        // A switch is only attempted while media exists.
        Validate.notNull(getMedia(), "media");
        defaultCapturerProvider.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean cameraFront) {
                // Stored so the next media created starts on the camera now in use.
                getCameraContext().setDefaultCameraFront(cameraFront);
                getEventBus().post(new CameraSwitchSuccessEvent(cameraFront));
                resolve.call(true);
            }

            @Override
            public void onCameraSwitchError(String desc) {
                getEventBus().post(new CameraSwitchErrorEvent(desc));
                // A failed switch resolves false instead of rejecting, so callers must check the
                // value and not rely on the error path.
                resolve.call(false);
            }
        });
    }

    @NoDocumentation
    private void setDefaultCameraCapturer(CameraCapturerProvider capturer) {
        this.defaultCapturerProvider = capturer;
    }

    /**
     * Attach the given media stream to the given renderer
     *
     * @param mediaStream the media stream to attach
     * @param renderer    the given view
     * @return true if the stream was attached
     */
    @MediaAPI
    public boolean attachMediaStream(final MediaStream mediaStream, final VideoSink renderer) {
        // Returns false without registering the renderer when there is no media or the renderer is
        // null.
        if (null == media) return false;
        VideoSinkHolder videoSinkHolder = getOrCreate(renderer);
        if (null == videoSinkHolder) return false;

        //unattach first
        unAttachMediaStream(renderer);

        videoSinkHolder.attach(media, mediaStream);
        return true;
    }

    @NoDocumentation
    public void createMedia(Context context, String defaultFace, MediaEngine.StreamListener listener, boolean audioOnly, boolean noSignaling, boolean isScreenShare) throws MediaEngineException {
        media = new MediaSDK(context, defaultFace, defaultCapturerProvider, listener, audioOnly, noSignaling, isScreenShare, mediaCryptoCallback);
    }

    /**
     * @return the current camera context
     */
    public CameraContext getCameraContext() {
        return this.enumerator;
    }

    /**
     * Get the EGL context of the current media
     *
     * @return the EGL context or null
     */
    public EglBase.Context getEglContext() {
        return Opt.of(media).then(MediaEngine::getEglBase).then(EglBase::getEglBaseContext).orNull();
    }

    /**
     * Get the current media object. Can be null if no media is currently active
     *
     * @return the current media
     */
    @NoDocumentation
    public MediaSDK getMedia() {
        return this.media;
    }

    /**
     * Get the default video capturer for the given kind
     *
     * @param kind the kind of capturer
     * @return the given capturer
     */
    @NoDocumentation
    public CameraCapturerProvider getVideoCapturerProvider(MediaStreamType kind) {
        // Only the camera kind has a provider; every other kind yields null, and a null kind
        // throws NullPointerException in the switch.
        switch (kind) {
            case Camera:
                return defaultCapturerProvider;
            default:
                return null;
        }
    }

    /**
     * Is used to determine if we have media
     *
     * @return if a Media is created
     */
    @NoDocumentation
    public boolean hasMedia() {
        return media != null;
    }

    /**
     * Release any used resources for the media (video and audio)
     *
     * @return a promise of completion
     */
    @NoDocumentation
    public Promise<Boolean> releaseMedia() {
        return new Promise<>(this::performReleaseMedia);
    }

    public void setCryptoCallback(final AbstractNativeMediaCryptoCallback mediaCryptoCallback) {
        this.mediaCryptoCallback = mediaCryptoCallback;
    }

    @NoDocumentation
    public void setVideoAdapter(VideoAdapter videoAdapter) {
        this.videoAdapter = videoAdapter;
    }

    /**
     * Switch the camera device. Will post an event with the result of the switch
     */
    @MediaAPI
    public Promise<Boolean> switchCamera() {
        return new Promise<>(this::performSwitchCamera);
    }

    /**
     * Unattach the media stream from the given renderer
     *
     * @param renderer the given view
     */
    @MediaAPI
    public boolean unAttachMediaStream(VideoSink renderer) {
        VideoSinkHolder videoSinkHolder = getOrCreate(renderer);
        if (null == videoSinkHolder) return false;
        videoSinkHolder.unattach(media);
        return true;
    }

    /**
     * Forward the given SDP content to the current video adapter
     *
     * @param sdp the SDP value
     */
    @NoDocumentation
    public void updateSDP(String sdp) {
        if (null != videoAdapter) {
            videoAdapter.updateSDP(sdp);
        }
    }

    /**
     * Null is treated as an empty list. If several devices are NORMAL_MEDIA, the last one in the
     * list is connected. With none, the promise resolves true without connecting anything.
     */
    public static Promise connectNormalDevice(List<MediaDevice> devices) {
        MediaDevice normalDevice = null;
        for (MediaDevice device : Opt.of(devices).or(new ArrayList<>())) {
            if (DeviceType.NORMAL_MEDIA.equals(device.deviceType())) normalDevice = device;
        }

        if (null != normalDevice) {
            return CalvofenSDK.audio().connect(normalDevice);
        } else {
            return Promise.resolve(true);
        }
    }
}
