/*
 * Maps one input object to one value taken from it, with the value chosen by a small integer fixed
 * in each shared instance. The static block creates one constant for each number from 0 to 14, and
 * transform switches on that number, casts the argument and returns the value. Most branches read
 * a field or call a static helper, but kind 10 builds a new Wifi wrapper on every call and kind 9
 * converts codec info through Codec.fromMediaCodecInfo. The only field is final, so the constants
 * can be reused across calls.
 */
package com.calvofen.sdk.services.conference.promises;

import android.media.MediaCodecInfo;
import android.net.wifi.WifiInfo;

import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceCreated;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.telemetry.codec.Codec;
import com.calvofen.sdk.services.telemetry.network.wifi.Wifi;
import com.calvofen.sdk.telemetry.MetricsHolder;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;

import http.JsValue;

public final class ParticipantFieldExtractor implements Opt.Call, MapCallback {
    public static final ParticipantFieldExtractor CODEC;
    public static final ParticipantFieldExtractor CONFERENCE;
    public static final ParticipantFieldExtractor CONFERENCE_CREATED_ID;
    public static final ParticipantFieldExtractor CONFERENCE_ID;
    public static final ParticipantFieldExtractor EXTERNAL_NAME;
    public static final ParticipantFieldExtractor HAS_MEDIA;
    public static final ParticipantFieldExtractor JOINED_USER_ID;
    public static final ParticipantFieldExtractor LEFT_USER_ID;
    public static final ParticipantFieldExtractor PARTICIPANT_EXTERNAL_ID;
    public static final ParticipantFieldExtractor PARTICIPANT_ID;
    public static final ParticipantFieldExtractor RESPONSE_ID;
    public static final ParticipantFieldExtractor RESPONSE_ID_SECOND;
    public static final ParticipantFieldExtractor SIMULCAST_RESPONSE;
    public static final ParticipantFieldExtractor TIMESTAMP;
    public static final ParticipantFieldExtractor WIFI;
    /**
     * Selects the branch in transform. HAS_MEDIA (14), and any number without a case, takes the
     * default branch.
     */
    public final int kind;

    static {
        // The numbers must match the cases in transform. For example, TIMESTAMP is 13, so it is
        // served by the MetricsHolder branch.
        PARTICIPANT_EXTERNAL_ID = new ParticipantFieldExtractor(0);
        SIMULCAST_RESPONSE = new ParticipantFieldExtractor(1);
        CONFERENCE_ID = new ParticipantFieldExtractor(2);
        CONFERENCE = new ParticipantFieldExtractor(3);
        PARTICIPANT_ID = new ParticipantFieldExtractor(4);
        CONFERENCE_CREATED_ID = new ParticipantFieldExtractor(5);
        JOINED_USER_ID = new ParticipantFieldExtractor(6);
        LEFT_USER_ID = new ParticipantFieldExtractor(7);
        EXTERNAL_NAME = new ParticipantFieldExtractor(8);
        CODEC = new ParticipantFieldExtractor(9);
        WIFI = new ParticipantFieldExtractor(10);
        RESPONSE_ID = new ParticipantFieldExtractor(11);
        RESPONSE_ID_SECOND = new ParticipantFieldExtractor(12);
        TIMESTAMP = new ParticipantFieldExtractor(13);
        HAS_MEDIA = new ParticipantFieldExtractor(14);
    }

    /**
     * Accepts any int without checking it. A number that no case handles behaves like HAS_MEDIA.
     */
    public ParticipantFieldExtractor(int kind) {
        this.kind = kind;
    }

    /**
     * The argument is cast to the type the branch expects, so an object of another type throws
     * ClassCastException. A null argument reaches the static helpers unchanged, but fails on the
     * branches that call methods on it or read fields of it.
     */
    @Override
    public final Object transform(Object object) {
        switch (this.kind) {
            default: {
                return ((ViewFactory.MediaProvider)object).hasMedia();
            }
            case 13: {
                return MetricsHolder.extractTimestamp((MetricsHolder)object);
            }
            // Kinds 11 and 12 both read the code field of the JsValue's raw object, so they give
            // the same result.
            case 12: {
                return ((JsValue)object).raw.code;
            }
            case 11: {
                return ((JsValue)object).raw.code;
            }
            case 10: {
                // Builds a new Wifi object on every call instead of returning a field, so two
                // calls on the same WifiInfo give two distinct objects.
                return new Wifi((WifiInfo)object);
            }
            case 9: {
                return Codec.fromMediaCodecInfo((MediaCodecInfo)object);
            }
            // Kinds 5 to 8 pass the websocket event payload to a static helper on the matching
            // event class and return the field that helper extracts.
            case 8: {
                return WebsocketConferenceStatusNotificationEvent.extractExternalName((EventParticipant)object);
            }
            case 7: {
                return WebSocketParticipantLeft.extractUserId((EventParticipant)object);
            }
            case 6: {
                return WebSocketParticipantJoined.extractUserId((EventParticipant)object);
            }
            case 5: {
                return WebSocketConferenceCreated.extractConferenceId((EventConference)object);
            }
            case 4: {
                return ((Participant)object).getId();
            }
            // The Conference returned here is the input type CONFERENCE_ID expects, so the two can
            // be applied one after the other to get from a ConferenceInformation to its id.
            case 3: {
                return ((ConferenceInformation)object).getConference();
            }
            case 2: {
                return ((Conference)object).getId();
            }
            // Turns an HTTP answer into a response value through the static helper on
            // SimulcastPromiseable.
            case 1: {
                return SimulcastPromiseable.extractResponse((HttpHelper.HttpAnswer)object);
            }
            // Kind 0 has no body, so it falls out of the switch to the ParticipantInfo read below.
            case 0: 
        }
        // Only kind 0 reaches this line, because every other case and the default branch return
        // inside the switch.
        return ((ParticipantInfo)object).getExternalId();
    }
}
