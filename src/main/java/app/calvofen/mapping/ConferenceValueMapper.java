/*
 * Provides ten shared instances of one callback that serves as a mapper, a filter and a promise
 * body, choosing the mapping step by the integer fixed at construction. Only apply_2 reads that
 * integer. apply and onCall behave the same for every instance, so any instance can fill those two
 * roles.
 */
package app.calvofen.mapping;

import android.telephony.SubscriptionInfo;

import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.screenshare.ScreenCapturerService;
import com.calvofen.sdk.services.telemetry.network.carriers.CarrierProvider16;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;


public final class ConferenceValueMapper implements Opt.Call, MapCallback, PromiseSolver, MapFilter {
    public static final ConferenceValueMapper LEFT_CONFERENCE_MAPPER = new ConferenceValueMapper(0);
    public static final ConferenceValueMapper STATUS_EVENT_MAPPER = new ConferenceValueMapper(1);
    public static final ConferenceValueMapper PROVIDER_MAPPER = new ConferenceValueMapper(2);
    public static final ConferenceValueMapper CHAR_SEQUENCE_MAPPER = new ConferenceValueMapper(3);
    public static final ConferenceValueMapper CARRIER_MAPPER = new ConferenceValueMapper(4);
    public static final ConferenceValueMapper PARTICIPANT_ID_MAPPER = new ConferenceValueMapper(5);
    public static final ConferenceValueMapper TELEMETRY_MAPPER = new ConferenceValueMapper(6);
    public static final ConferenceValueMapper PROVIDER_MAPPER_7 = new ConferenceValueMapper(7);
    public static final ConferenceValueMapper DEVICE_TYPE_MAPPER = new ConferenceValueMapper(8);
    public static final ConferenceValueMapper PROVIDER_MAPPER_9 = new ConferenceValueMapper(9);

    /**
     * Selects the branch in apply_2. Indices 2, 7, 9 and any value outside 0 to 9 all reach the
     * default branch.
     */
    public final int index;

    public ConferenceValueMapper(int index) {
        this.index = index;
    }

    @Override
    public Object apply_2(Object value) {
        // Each branch casts its input to the type it expects, so passing another type throws
        // ClassCastException. For example, CHAR_SEQUENCE_MAPPER given a StringBuilder holding "ab"
        // returns the String "ab", while PROVIDER_MAPPER casts to ViewFactory.MediaProvider and
        // returns its EGL context.
        switch (index) {
            case 0: return WebSocketParticipantLeft.c((EventConference) value);
            case 1: return WebsocketConferenceStatusNotificationEvent.f((EventParticipant) value);
            case 3: return ((CharSequence)value).toString();
            case 4: return CarrierProvider16.a((SubscriptionInfo) value);
            // Reads the value held in the response's content field. A null content throws
            // NullPointerException.
            case 5: return ((retrofit2.Response) value).content.value;
            case 6: return TelemetryConfiguration.a((TelemetryConfiguration.WebRtc) value);
            case 8: return ((MediaDevice) value).deviceType();
            default: return ((ViewFactory.MediaProvider) value).getEglContext();
        }
    }

    /**
     * Ignores index: every instance filters media devices through AudioUtils.e.
     */
    @Override
    public boolean apply(Object value) {
        return AudioUtils.e((MediaDevice) value);
    }

    /**
     * Ignores index: every instance starts the screen capture service with the given solver.
     */
    @Override
    public void onCall(Solver solved) {
        ScreenCapturerService.startService(solved);
    }
}
