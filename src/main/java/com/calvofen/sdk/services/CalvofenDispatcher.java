/*
 * Turns raw socket traffic into events posted on the default EventBus. Socket state changes are
 * wrapped and posted directly, and socket errors are wrapped as error events. Text frames are
 * decoded by the events factory, then either handed to the file or video presentation services and
 * swallowed, rewritten (conference messages, broadcasts, stats), or passed through unchanged. An
 * exception raised while dispatching a text or error frame, including an unknown type, is printed
 * and dropped, so nothing is posted for that frame.
 */
package com.calvofen.sdk.services;

import org.greenrobot.eventbus.EventBus;

import android.util.Log;

import com.google.gson.Gson;
import com.calvofen.CalvofenSDK;
import com.calvofen.sdk.events.BaseEvent;
import com.calvofen.sdk.events.error.SocketErrorEvent;
import com.calvofen.sdk.events.sdk.MessageReceived;
import com.calvofen.sdk.events.sdk.MessageReceivedInWrongConference;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.factories.EventsFactory;
import com.calvofen.sdk.json.BroadcastEvent;
import com.calvofen.sdk.json.ConferenceMessageReceived;
import com.calvofen.sdk.json.ConferenceStats;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.json.FileConverted;
import com.calvofen.sdk.json.FilePresentationStarted;
import com.calvofen.sdk.json.FilePresentationStopped;
import com.calvofen.sdk.json.FilePresentationUpdated;
import com.calvofen.sdk.json.InterfaceEvent;
import com.calvofen.sdk.json.VideoPresentationPaused;
import com.calvofen.sdk.json.VideoPresentationPlay;
import com.calvofen.sdk.json.VideoPresentationSeek;
import com.calvofen.sdk.json.VideoPresentationStarted;
import com.calvofen.sdk.json.VideoPresentationStopped;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.Opt;

public class CalvofenDispatcher {
    private static final String TAG = CalvofenDispatcher.class.getSimpleName();
    /**
     * Every static dispatch path shares this bus, read once when the class loads, so all events go
     * to the process-wide default bus.
     */
    private static EventBus eventBus = EventBus.getDefault();

    /**
     * State changes skip decoding and are always posted, wrapped in a socket state change event.
     */
    public static void dispatch(WebSocketState event) {
        eventBus.post(new SocketStateChangeEvent(event));
    }

    /**
     * type selects the decoder: SOCKET_TEXT parses the payload as a message, SOCKET_ERROR wraps it
     * as an error, and any other value throws, which the catch below turns into a printed stack
     * trace with nothing posted.
     */
    public static void dispatch(String type, String jsonPayload) {
        Log.d(TAG, "dispatch: " + type);
        try {
            InterfaceEvent typeAwareEvent;
            switch (type) {
                case "SOCKET_TEXT":
                    typeAwareEvent = handleMessage(jsonPayload);
                    break;
                case "SOCKET_ERROR":
                    typeAwareEvent = handleError(jsonPayload);
                    break;
                default:
                    throw new IllegalStateException(("Unknown event type"));
            }

            // A null result means the frame was consumed by a presentation service, was a video
            // presentation command nested in a conference message, or could not be decoded; only
            // non-null events reach subscribers.
            if (null != typeAwareEvent)
                eventBus.post(typeAwareEvent);
            else Log.d(TAG, "dispatch: event internally managed");
        } catch (Exception e) {
            // Catching Exception keeps an unknown type or a failing cast from reaching the socket
            // caller; the frame is simply lost.
            e.printStackTrace();
        }
    }

    /**
     * The raw payload is kept as is inside the error event and is not parsed.
     */
    private static BaseEvent handleError(String jsonPayload) {
        return new SocketErrorEvent(jsonPayload);
    }

    /**
     * will parse the payload with the PayLoad.getType()
     *
     * @param jsonPayload raw json
     * @return the corresponding event associated with the given type/payload, or null when it was handled internally or could not be decoded
     */
    private static InterfaceEvent handleMessage(String jsonPayload) {
        // Opt reads the type only when the decoded event exists, so a missing event and a missing
        // type both end in the null return at the bottom.
        InterfaceEvent calvofenEvent = (InterfaceEvent) EventsFactory.decode(jsonPayload);
        //noinspection Convert2MethodRef
        final String type = Opt.of(calvofenEvent)
                .then(v -> v.getType())
                .orNull();
        if (null != calvofenEvent && null != type) {

            // Each known type takes one of four outcomes: it is replaced, handed to a service and
            // cleared, reparsed, or passed through; an unknown type throws and the dispatcher
            // drops the frame.
            switch (type) {
                case "ConferenceMessageReceived":
                    calvofenEvent = handleConferenceMessage((ConferenceMessageReceived) calvofenEvent);
                    break;

                // file presentation
                case "FileConvertedEvent":
                case "FilePresentationStarted":
                case "FilePresentationStopped":
                case "FilePresentationUpdated":
                    // Presentation events are delivered straight to the SDK's service instead of
                    // the bus; setting calvofenEvent to null is what keeps them from also being
                    // posted.
                    handleFilePresentation((Event) calvofenEvent);
                    calvofenEvent = null;
                    break;

                // video presentation
                case "VideoPresentationPause":
                case "VideoPresentationStarted":
                case "VideoPresentationStopped":
                case "VideoPresentationPlay":
                case "VideoPresentationSeek":
                    handleVideoPresentation((Event) calvofenEvent);
                    calvofenEvent = null;
                    break;

                // Stats are decoded a second time from the full payload with Gson, replacing the
                // factory's result, so subscribers receive a ConferenceStats instance.
                case "ConferenceStats":
                    calvofenEvent = new Gson().fromJson(jsonPayload, ConferenceStats.class);
                    break;
                case "BroadcastEvent":
                    calvofenEvent = handleBroadcast((BroadcastEvent) calvofenEvent);
                    break;

                // These types are posted exactly as the factory decoded them.
                case "QualityIndicators":
                case "QualityUpdated":
                case "ProfileUpdatedEvent":
                case "UserInvited":
                case "ParticipantUpdated":
                case "ParticipantJoinedNotification":
                case "ParticipantAdded":
                case "ParticipantLeftNotification":
                case "ParticipantKicked":
                case "ConferenceStatusNotification":
                case "ConferenceEndedNotification":
                case "ConferenceCreatedNotification":
                case "ConferenceStatusUpdated":
                case "UpdateToken":
                case "DvcsMetricEvent":
                case "ConferenceEndedEvent":
                case "ConferenceDestroyedPush":
                case "InvitationReceivedEvent":
                case "WhisperInvitationReceivedEvent":
                case "WhisperDeclinedEvent":
                case "WhisperAcceptedEvent":
                case "WhisperLeftEvent":
                case "OfferCreated":
                case "FileSharedEvent":
                case "FileDeletedEvent":
                case "OwnContactRemovedEvent":
                case "ContactsAddedEvent":
                case "ActiveSpeakerChangeEvent":
                case "OwnUserInvitedEvent":
                case "ParticipantSwitched":
                case "OwnParticipantSwitched":
                case "OwnExternalInvitationsSentEvent":
                case "RecordingStatusUpdated":
                case "OwnConferenceCreatedEvent":
                case "PeerConnectionStatusUpdatedEvent":
                case "VideoForwardedChanged":
                case "RenegociationEnded":
                    break;

                default:
                    // A type the factory can decode but that is not listed above ends dispatch
                    // with an exception, so a new server event type needs a case here before it is
                    // ever posted.
                    throw new IllegalStateException("Unknown type of event");
            }
            return calvofenEvent;
        }
        return null;
    }

    /**
     * Routes by type to the matching overload of the file presentation service; each cast must
     * agree with the class the factory builds for that type name, and a type not listed falls
     * through and is ignored.
     */
    private static void handleFilePresentation(Event calvofenEvent) {
        final FilePresentationService filePresentation = CalvofenSDK.filePresentation();
        final String type = calvofenEvent.getType();
        switch (type) {
            case "FilePresentationUpdated":
                filePresentation.onInternalServiceEvent((FilePresentationUpdated) calvofenEvent);
                break;
            case "FileConvertedEvent":
                filePresentation.onInternalServiceEvent((FileConverted) calvofenEvent);
                break;
            case "FilePresentationStopped":
                filePresentation.onInternalServiceEvent((FilePresentationStopped) calvofenEvent);
                break;
            case "FilePresentationStarted":
                filePresentation.onInternalServiceEvent((FilePresentationStarted) calvofenEvent);
                break;
        }
    }

    /**
     * Same routing for video; note that the type name VideoPresentationPause maps to the
     * VideoPresentationPaused class, and a type not listed is ignored.
     */
    private static void handleVideoPresentation(Event calvofenEvent) {
        final VideoPresentationService videoPresentation = CalvofenSDK.videoPresentation();
        switch (calvofenEvent.getType()) {
            case "VideoPresentationStarted":
                videoPresentation.onInternalServiceEvent((VideoPresentationStarted) calvofenEvent);
                break;
            case "VideoPresentationPlay":
                videoPresentation.onInternalServiceEvent((VideoPresentationPlay) calvofenEvent);
                break;
            case "VideoPresentationPause":
                videoPresentation.onInternalServiceEvent((VideoPresentationPaused) calvofenEvent);
                break;
            case "VideoPresentationStopped":
                videoPresentation.onInternalServiceEvent((VideoPresentationStopped) calvofenEvent);
                break;
            case "VideoPresentationSeek":
                videoPresentation.onInternalServiceEvent((VideoPresentationSeek) calvofenEvent);
                break;
        }
    }

    /**
     * Chooses between a plain message, an applied video presentation command and a
     * wrong-conference notice. Example: with current conference id c1, a message tagged c1 whose
     * body does not decode returns MessageReceived, while the same body tagged c2 returns
     * MessageReceivedInWrongConference.
     */
    private static InterfaceEvent handleConferenceMessage(ConferenceMessageReceived calvofenEvent) {
        /* Manage here the WebSocket routing message */
        String conferenceId = CalvofenSDK.conference().getConferenceId();
        // A null current id makes every message count as coming from another conference.
        boolean sameConference = null != conferenceId && conferenceId.equals(calvofenEvent.conferenceId);
        /* the message is supposed to be routed to somewhere */
        InterfaceEvent event = EventsFactory.decode(calvofenEvent.message);
        if (null == event) {
            if (sameConference)
                return new MessageReceived(calvofenEvent.userId, calvofenEvent.conferenceId, calvofenEvent.message);
        } else switch (event.getType()) {
            case "VideoPresentationStarted":
            case "VideoPresentationStopped":
            case "VideoPresentationSeek":
            case "VideoPresentationPause":
            case "VideoPresentationPlay":
                handleVideoPresentation((Event) event);
                return null;
            default:
                if (sameConference)
                    return new MessageReceived(calvofenEvent.userId, calvofenEvent.conferenceId, calvofenEvent.message);
                // Reached only for another conference, leading to the fallback return below.
                break;
        }

        /* if the message wasn't handled till there, then launch the MessageReceivedInWrongConference event */
        return new MessageReceivedInWrongConference(calvofenEvent.userId, calvofenEvent.conferenceId, calvofenEvent.message);
    }

    /**
     * The nested message must decode to a TypingDetection event, which is returned for posting;
     * any other type throws and the dispatcher drops the frame.
     */
    private static InterfaceEvent handleBroadcast(BroadcastEvent calvofenEvent) {
        /* Manage here the WebSocket routing message */
        InterfaceEvent event = EventsFactory.decode(calvofenEvent.message);
        switch (event.getType()) {
            case "TypingDetection": {
                return event;
            }
            default:
                throw new IllegalStateException("Unknown broadcast type event");
        }
    }
}
