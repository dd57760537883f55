/*
 * Gathers many small value extractions behind one function type, so callers can pass a constant
 * wherever an Opt step or a map callback is expected. apply switches on the constant, casts the
 * item, and either reads a property from it or hands it to a static mapping of another class.
 * Several constants share a branch and therefore return the same value.
 */
package com.calvofen.sdk.services;

import android.telephony.SubscriptionManager;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.InvitePromise;
import com.calvofen.sdk.services.conference.promises.VideoForwardingPromiseable;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceCreated;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.telemetry.codec.Codec;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.telemetry.utils.IO;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;

import java.io.File;
import java.util.List;

/**
 * Each constant is a stateless mapping. apply casts item to the type that constant expects, so
 * pairing an item with the wrong constant fails with ClassCastException.
 */
public enum ServiceValueMapper implements Opt.Call, MapCallback {
    LIST_SIZE, IS_LIVE, BATCH, CONFERENCE_ID, CONFERENCE_ID_ALT, INVITE_PROMISE, CALL_CONFERENCE, CONFERENCE_INFORMATION,
    CONFERENCE_ID_LOOKUP, VIDEO_FORWARDING, CONFERENCE_CREATED, PARTICIPANT_JOINED, PARTICIPANT_LEFT, CONFERENCE_STATUS,
    CODEC_ENCODE, SUBSCRIPTIONS, RAW_RESPONSE_VALUE, RAW_RESPONSE_VALUE_ALT, READ_FILE, DEVICE_TYPE, HAS_MEDIA
    ;

    @Override
    public Object apply(Object item) {
        // Constants grouped on one branch return identical values, so editing that branch changes
        // all of them at once.
        switch (this) {
            case LIST_SIZE:
                // The size is returned boxed as an Integer because apply returns Object; an empty
                // list gives 0.
                return ((List) item).size();
            case IS_LIVE:
                return ((ConferenceService) item).isLive();
            case BATCH:
                return ((TelemetryConfiguration) item).batch();
            case CONFERENCE_ID:
            case CONFERENCE_ID_ALT:
            case CONFERENCE_ID_LOOKUP:
                // A null item passes the cast but fails on getId with a NullPointerException.
                return ((Conference) item).getId();
            case INVITE_PROMISE:
                return InvitePromise.fromParticipantInvited((ParticipantInvited) item);
            case CALL_CONFERENCE:
                // CALL_CONFERENCE and the raw response constants read different fields of the same
                // response type, so they are not interchangeable.
                return ((retrofit2.Response) item).a.w;
            case CONFERENCE_INFORMATION:
                return ((ConferenceInformation) item).getConference();
            case VIDEO_FORWARDING:
                return VideoForwardingPromiseable.mapParticipant((Participant) item);
            case CONFERENCE_CREATED:
                return WebSocketConferenceCreated.mapEventConference((EventConference) item);
            case PARTICIPANT_JOINED:
                return WebSocketParticipantJoined.mapEventParticipant((EventParticipant) item);
            case PARTICIPANT_LEFT:
                return WebSocketParticipantLeft.mapEventParticipant((EventParticipant) item);
            case CONFERENCE_STATUS:
                return WebsocketConferenceStatusNotificationEvent.mapEventParticipant((EventParticipant) item);
            case CODEC_ENCODE:
                return Codec.encodeList((List) item);
            case SUBSCRIPTIONS:
                // This calls the Android telephony API, which needs the phone state permission at
                // run time.
                return ((SubscriptionManager) item).getActiveSubscriptionInfoList();
            case RAW_RESPONSE_VALUE:
            case RAW_RESPONSE_VALUE_ALT:
                return ((retrofit2.Response) item).a.y;
            case DEVICE_TYPE:
                return ((MediaDevice) item).deviceType();
            case READ_FILE:
                return IO.readFile((File) item);
            // HAS_MEDIA shares the default branch, so a constant added without its own case is
            // cast to a media provider here.
            case HAS_MEDIA:
            default:
                return ((ViewFactory.MediaProvider) item).hasMedia();
        }
    }
}
