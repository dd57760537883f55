package com.calvofen.sdk.utils;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaStream;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ParticipantUpdated;
import com.calvofen.sdk.models.Participant;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base class for listeners on the SDK's greenrobot EventBus. Once register has subscribed an
 * instance, conference-destroyed and participant-updated pushes are delivered on the Android main
 * thread and forwarded to the abstract callbacks with their fields unpacked. Subclasses implement
 * every callback, but only onConferenceDestroyed and the String form of onParticipantUpdated are
 * dispatched from this class. register and unregister should get the same SDK instance so they act
 * on the same bus.
 */
public abstract class EventCallback {
    private final static String TAG = EventCallback.class.getSimpleName();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush event) {
        onConferenceDestroyed(event.conferenceId);
    }

    public abstract void onConferenceDestroyed(String conferenceId);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantUpdated status) {
        Log.d(TAG, "onEvent: ParticipantUpdated " + status + " " + status.participantId + " " + status.status + " " + status.conferenceId);
        onParticipantUpdated(status.conferenceId, status.participantId, status.status);
    }

    public abstract void onParticipantJoined(Participant user, MediaStream mediaStream);

    public abstract void onParticipantLeft(Participant user);

    public abstract void onParticipantUpdated(Participant user, MediaStream mediaStream);

    public abstract void onParticipantUpdated(String conferenceId, String userId, String status);

    public abstract void onScreenAdded(String participantId, MediaStream mediaStream);

    public abstract void onScreenRemoved(String participantId);

    public void register(CalvofenSDK calvofenSDK) {
        EventBus eventBus = calvofenSDK.getEventBus();
        try {
            // EventBus.register throws if this object is already registered, so the check makes
            // repeated register calls harmless; any other failure is only printed.
            if (!eventBus.isRegistered(this))
                eventBus.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregister(CalvofenSDK calvofenSDK) {
        EventBus eventBus = calvofenSDK.getEventBus();
        try {
            // Checking first makes unregister without an earlier register a no-op.
            if (eventBus.isRegistered(this))
                eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
