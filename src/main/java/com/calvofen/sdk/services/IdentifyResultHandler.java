/*
 * Stateless callback objects, told apart only by an integer kind, that can act as a value
 * extractor, a subscription filter or a result consumer, because the class implements all three
 * callback interfaces. apply_2 casts its argument to a model type and returns one of its values.
 * apply sends the argument to NotificationService. call sends the argument to a static handler in
 * one of the services. The static constants cover kinds 0 to 12, so callers can reuse a shared
 * instance instead of building a new one.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.sdk.WebSocketExpandedStateChangeEvent;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.telemetry.TelemetryAnswer;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;

import org.webrtc.EglBase;

public final class IdentifyResultHandler implements ThenVoid, Opt.Call, MapFilter {

    public static final IdentifyResultHandler TIMEOUT_RESULT = new IdentifyResultHandler(0);
    public static final IdentifyResultHandler EXTERNAL_ID = new IdentifyResultHandler(1);
    public static final IdentifyResultHandler PARTICIPANTS = new IdentifyResultHandler(2);
    public static final IdentifyResultHandler EXPANDED_STATE = new IdentifyResultHandler(3);
    public static final IdentifyResultHandler PARTICIPANT_ID = new IdentifyResultHandler(4);
    public static final IdentifyResultHandler CONFERENCE_ID = new IdentifyResultHandler(5);
    public static final IdentifyResultHandler POST_FAILURE = new IdentifyResultHandler(6);
    public static final IdentifyResultHandler REPORT_SENT = new IdentifyResultHandler(7);
    public static final IdentifyResultHandler EGL_CONTEXT = new IdentifyResultHandler(8);
    public static final IdentifyResultHandler CURRENT_CONFERENCE = new IdentifyResultHandler(9);
    public static final IdentifyResultHandler SUBSCRIPTION_FILTER = new IdentifyResultHandler(10);
    public static final IdentifyResultHandler LOGIN_RESULT = new IdentifyResultHandler(11);
    public static final IdentifyResultHandler TELEMETRY_ANSWER = new IdentifyResultHandler(12);
    // selects which of the merged callbacks this instance performs
    public final int kind;

    public IdentifyResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply_2(Object obj) {
        // Kinds 1 to 5 and 8 each cast the argument to the type they expect and return one value
        // from it. Every other value, including 0, 6, 7 and 9 to 12, goes to default and casts the
        // argument to ConferenceService. An argument of another type throws ClassCastException at
        // the cast.
        switch (this.kind) {
            case 1:
                return ((ParticipantInfo) obj).getExternalId();
            case 2:
                return ((Conference) obj).getParticipants();
            case 3   :
                // Kind 3 passes the event to a static ConferenceService helper and returns that
                // helper's result, instead of calling a getter on the event.
                return ConferenceService.Y((WebSocketExpandedStateChangeEvent) obj);
            case 4   :
                return ((SessionService) obj).getParticipantId();
            case 5   :
                return ((ConferenceJoinOptions) obj).getConferenceId();
            case 8   :
                return ((EglBase) obj).getEglBaseContext();
            default:
                return ((ConferenceService) obj).getCurrentConference();
        }
    }

    @Override
    public boolean apply(Object obj) {
        // This method ignores kind. Every instance casts the argument to BaseSubscription and
        // returns NotificationService's verdict.
        return NotificationService.d((BaseSubscription) obj);
    }

    @Override
    public void call(Object obj) {
        // Only kinds 0, 6, 7, 11 and 12 have their own branches. The other listed kinds, and any
        // value outside 0 to 12, go to default.
        switch (this.kind) {
            case 0:
                TimeoutRunnable.a((Boolean) obj);
                return;
            case 1:
            case 2:
            case 3   :
            case 4   :
            case 5   :
            case 8   :
            case 9   :
            case 10   :
            // Default casts the argument to TelemetryAnswer and passes it to TelemetryService.c,
            // the same call that kind 12 makes below.
            default:
                TelemetryService.c((TelemetryAnswer) obj);
                return;
            case 6   :
                // Kind 6 expects the HttpAnswer from an HTTP call and passes it to a static
                // ConferenceService helper.
                ConferenceService.v0((HttpHelper.HttpAnswer) obj);
                return;
            case 7   :
                ConferenceService.c0((Boolean) obj);
                return;
            case 11  :
                SessionService.k((Boolean) obj);
                return;
            case 12  :
                TelemetryService.c((TelemetryAnswer) obj);
                return;
        }
    }
}
