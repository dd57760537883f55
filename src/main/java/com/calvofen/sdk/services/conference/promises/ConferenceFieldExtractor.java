/*
 * Maps one input object to one value read from it or computed from it. Which value depends on a
 * small integer fixed in each shared instance. The static block builds one constant for each
 * number from 0 to 16. Callers pass a constant wherever an Opt.Call or MapCallback is expected,
 * and transform switches on kind, casts its argument to the type that branch expects and returns
 * the result. The only field is the final kind, so the constants carry no mutable state between
 * calls.
 */
package com.calvofen.sdk.services.conference.promises;

import android.media.MediaCodecInfo;
import android.telephony.SubscriptionManager;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceEnded;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.telemetry.utils.IO;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;

import java.io.File;

import http.JsValue;

public final class ConferenceFieldExtractor implements Opt.Call, MapCallback {
    public static final ConferenceFieldExtractor ACTIVE_SUBSCRIPTIONS;
    public static final ConferenceFieldExtractor CONFERENCE_ALIAS;
    public static final ConferenceFieldExtractor CONFERENCE_ID;
    public static final ConferenceFieldExtractor CONFERENCE_ID_SECOND;
    public static final ConferenceFieldExtractor CONFERENCE_ID_THIRD;
    public static final ConferenceFieldExtractor CONFERENCE_USERS;
    public static final ConferenceFieldExtractor DELETE_FILE;
    public static final ConferenceFieldExtractor DEVICE_TYPE;
    public static final ConferenceFieldExtractor HAS_MEDIA;
    public static final ConferenceFieldExtractor MIME_TYPE;
    public static final ConferenceFieldExtractor PARTICIPANT_AVATAR_URL;
    public static final ConferenceFieldExtractor PARTICIPANT_AVATAR_URL_LEFT;
    public static final ConferenceFieldExtractor PARTICIPANT_STATUS;
    public static final ConferenceFieldExtractor RESPONSE_ID;
    public static final ConferenceFieldExtractor RESPONSE_VALUE;
    public static final ConferenceFieldExtractor SAMPLING_FREQ_SEC;
    public static final ConferenceFieldExtractor STATUS_CODE;
    /**
     * Chooses the branch in transform. A value with no case of its own, 16 included, takes the
     * hasMedia branch.
     */
    public final int kind;

    static {
        // Each constant's number must match the case in transform that serves it. For example,
        // HAS_MEDIA gets 16, which has no case and is therefore handled by the default branch.
        CONFERENCE_USERS = new ConferenceFieldExtractor(0);
        RESPONSE_ID = new ConferenceFieldExtractor(1);
        CONFERENCE_ID = new ConferenceFieldExtractor(2);
        CONFERENCE_ID_SECOND = new ConferenceFieldExtractor(3);
        CONFERENCE_ID_THIRD = new ConferenceFieldExtractor(4);
        STATUS_CODE = new ConferenceFieldExtractor(5);
        CONFERENCE_ALIAS = new ConferenceFieldExtractor(6);
        PARTICIPANT_AVATAR_URL = new ConferenceFieldExtractor(7);
        PARTICIPANT_AVATAR_URL_LEFT = new ConferenceFieldExtractor(8);
        PARTICIPANT_STATUS = new ConferenceFieldExtractor(9);
        MIME_TYPE = new ConferenceFieldExtractor(10);
        ACTIVE_SUBSCRIPTIONS = new ConferenceFieldExtractor(11);
        RESPONSE_VALUE = new ConferenceFieldExtractor(12);
        SAMPLING_FREQ_SEC = new ConferenceFieldExtractor(13);
        DELETE_FILE = new ConferenceFieldExtractor(14);
        DEVICE_TYPE = new ConferenceFieldExtractor(15);
        HAS_MEDIA = new ConferenceFieldExtractor(16);
    }

    /**
     * Accepts any int without checking it. A number that no case matches behaves exactly like
     * HAS_MEDIA.
     */
    public ConferenceFieldExtractor(int kind) {
        this.kind = kind;
    }

    /**
     * Each branch casts its argument, so an object of another type throws ClassCastException. A
     * null argument fails with NullPointerException on branches that call a method or read a field
     * on it, while branches 6 to 9, 13 and 14 pass null straight on to their static helpers.
     */
    @Override
    public final Object transform(Object object) {
        switch (this.kind) {
            default: {
                // Reached for kind 16 and for any number outside 0 to 15.
                return ((ViewFactory.MediaProvider)object).hasMedia();
            }
            case 15: {
                return ((MediaDevice)object).deviceType();
            }
            case 14: {
                // Unlike most kinds, this one does not read a field: it hands the File to
                // IO.deleteFile and returns whatever that call produces.
                return IO.deleteFile((File)object);
            }
            case 13: {
                return TelemetryConfiguration.extractSamplingFrequency((TelemetryConfiguration.WebRtc)object);
            }
            case 12: {
                // Reads the value field of the object held in the JsValue's raw field. Kinds 1 and
                // 5 read the code field of that same object instead.
                return ((JsValue)object).raw.value;
            }
            case 11: {
                // Delegates to the platform SubscriptionManager, which throws SecurityException if
                // the app lacks the permission this query requires.
                return ((SubscriptionManager)object).getActiveSubscriptionInfoList();
            }
            case 10: {
                return ((MediaCodecInfo.CodecCapabilities)object).getMimeType();
            }
            // Kinds 6 to 9 delegate to static helpers on the websocket event classes, each of
            // which takes an event payload (participant or conference) and returns one field of
            // it.
            case 9: {
                return WebsocketConferenceStatusNotificationEvent.extractStatus((EventParticipant)object);
            }
            case 8: {
                return WebSocketParticipantLeft.extractAvatarUrl((EventParticipant)object);
            }
            case 7: {
                return WebSocketParticipantJoined.extractAvatarUrl((EventParticipant)object);
            }
            case 6: {
                return WebSocketConferenceEnded.extractAlias((EventConference)object);
            }
            case 5: {
                return ((JsValue)object).raw.code;
            }
            // Kinds 2, 3 and 4 all return Conference.getId, so these three constants give
            // identical results.
            case 4: {
                return ((Conference)object).getId();
            }
            case 3: {
                return ((Conference)object).getId();
            }
            case 2: {
                return ((Conference)object).getId();
            }
            case 1: {
                return ((JsValue)object).raw.code;
            }
            // Kind 0 has no body here, so it leaves the switch and runs the statement after it.
            case 0: 
        }
        // Only kind 0 reaches this line, because every other case and the default branch return
        // inside the switch.
        return ((ConferenceStatusResult)object).getConferenceUsers();
    }
}
