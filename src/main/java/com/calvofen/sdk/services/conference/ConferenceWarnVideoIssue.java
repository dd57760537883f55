/*
 * Reacts to a hardware video encoder that fails to initialize by announcing the failure on the
 * default EventBus and stopping the local video. register installs the inner Events object both as
 * the static failure listener of MediaCodecVideoHelperFactory and as an EventBus subscriber, and
 * unregister removes both. A failure stores its Throwable and moves to the main thread, where the
 * stored value is posted and video is stopped. Joining a conference clears the stored value.
 */
package com.calvofen.sdk.services.conference;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.v3.UnrecoverableHardwareVideoEncoderEvent;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.MediaCodecVideoHelperFactory;

public class ConferenceWarnVideoIssue {
    private Events events = new Events();
    /**
     * Bound to the main looper, so the stop-video work runs on the main thread whatever thread
     * reports the encoder failure.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public Throwable exception;

    public static ConferenceWarnVideoIssue instance = new ConferenceWarnVideoIssue();

    private ConferenceWarnVideoIssue() {
    }

    private static void logAutoStopResult(Boolean c) {
        Log.d(ConferenceWarnVideoIssue.class.getSimpleName(), "automatically stop video... result " + c);
    }

    private static void logAutoStopError(Throwable e) {
        Log.e(ConferenceWarnVideoIssue.class.getSimpleName(), "automatically stop video... error ", e);

    }

    /**
     * The event is posted before video is stopped, and it carries whatever exception holds when
     * this runs, not necessarily the value it held when the task was queued.
     */
    private void runAutoStopVideo() {
        Log.d(ConferenceWarnVideoIssue.class.getSimpleName(), "automatically stop video...");
        postException();
        CalvofenSDK.conference().stopVideo()
                .then(ConferenceWarnVideoIssue::logAutoStopResult)
                .error(ConferenceWarnVideoIssue::logAutoStopError)
        ;
    }

    public class Events implements MediaCodecVideoHelperFactory.IOnHardwareEncoderFailedInitListener {
        @Override
        public void onHardwareEncoderInitFailed(Throwable exception) {
            ConferenceWarnVideoIssue.this.onHardwareEncoderInitFailed(exception);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(ConferenceStatusUpdatedEvent event) {
            // Reset on each join so a later postException call does not carry a failure from
            // before the join.
            if (event.state == ConferenceStatus.JOINED) {
                exception = null;
            }
        }
    }

    private void onHardwareEncoderInitFailed(Throwable exception) {
        this.exception = exception;
        handler.post(this::runAutoStopVideo);
    }

    public void postException() {
        EventBus.getDefault().post(new UnrecoverableHardwareVideoEncoderEvent(exception));
    }

    public void register() {
        MediaCodecVideoHelperFactory.hardwareEncoderFailedInitListener = events;
        // The guard keeps repeated register calls from subscribing the same object twice.
        if (!EventBus.getDefault().isRegistered(events)) {
            EventBus.getDefault().register(events);
        }
    }

    public void unregister() {
        MediaCodecVideoHelperFactory.hardwareEncoderFailedInitListener = null;
        EventBus.getDefault().unregister(events);

    }
}
