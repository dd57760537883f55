/*
 * Stateless accessors, one static instance for each kind from 0 to 17. apply_2 uses kind to choose
 * which value to extract from the argument. apply and call ignore kind entirely. apply always
 * filters a LocalStats through TelemetryService.k, and call always passes a Boolean to
 * AudioUtils.b. Reusing the shared constants avoids building a new object each time.
 */
package com.calvofen.sdk.services;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.EventParticipant;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantLeft;
import com.calvofen.sdk.services.notification.internal.WebsocketConferenceStatusNotificationEvent;
import com.calvofen.sdk.services.telemetry.network.wifi.Wifi;
import com.calvofen.sdk.telemetry.MetricsHolder;
import com.calvofen.sdk.utils.AudioUtils;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.views.ViewFactory;
import com.calvofen.stats.LocalStats;

public final class UserStatsAccessor implements MapFilter, Opt.Call, ThenVoid {

    public static final UserStatsAccessor STATS_FILTER = new UserStatsAccessor(0);
    public static final UserStatsAccessor CONFERENCE_ID = new UserStatsAccessor(1);
    public static final UserStatsAccessor CONFERENCE_USERS = new UserStatsAccessor(2);
    public static final UserStatsAccessor CONTEXT_VALUE = new UserStatsAccessor(3);
    public static final UserStatsAccessor CONFERENCE_ID_SECOND = new UserStatsAccessor(4);
    public static final UserStatsAccessor CONFERENCE_ID_THIRD = new UserStatsAccessor(5);
    public static final UserStatsAccessor CONTEXT_VALUE_SECOND = new UserStatsAccessor(6);
    public static final UserStatsAccessor CONFERENCE_ID_FOURTH = new UserStatsAccessor(7);
    public static final UserStatsAccessor MEDIA = new UserStatsAccessor(8);
    public static final UserStatsAccessor PARTICIPANT_JOINED = new UserStatsAccessor(9);
    public static final UserStatsAccessor PARTICIPANT_LEFT = new UserStatsAccessor(10);
    public static final UserStatsAccessor CONFERENCE_STATUS = new UserStatsAccessor(11);
    public static final UserStatsAccessor CONNECTION_INFO = new UserStatsAccessor(12);
    public static final UserStatsAccessor WIFI_INFO = new UserStatsAccessor(13);
    public static final UserStatsAccessor CONTEXT_EXTRA_VALUE = new UserStatsAccessor(14);
    public static final UserStatsAccessor METRICS = new UserStatsAccessor(15);
    public static final UserStatsAccessor EGL_CONTEXT = new UserStatsAccessor(16);
    public static final UserStatsAccessor AUDIO_STATE = new UserStatsAccessor(17);
    // selects which of the merged callbacks this instance performs
    public final int kind;

    public UserStatsAccessor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply_2(Object obj) {
        // Kinds 1, 4, 5 and 7 all perform the same Conference id lookup, and kinds 3 and 6 read
        // the same path on a retrofit Response, so their constants behave identically in apply_2.
        // Kinds 0, 16 and 17, and any value above 17, go to default and expect a
        // ViewFactory.MediaProvider.
        switch (this.kind) {
            case 1:
                return ((Conference) obj).getId();
            case 2:
                return ((ConferenceStatusResult) obj).getConferenceUsers();
            case 3:
                // Kind 14 follows the same path from the Response but reads a different field.
                return ((retrofit2.Response) obj).a.w;
            case 4:
                return ((Conference) obj).getId();
            case 5:
                return ((Conference) obj).getId();
            case 6:
                return ((retrofit2.Response) obj).a.w;
            case 7:
                return ((Conference) obj).getId();
            case 8:
                return ((MediaDeviceService) obj).getMedia();
            case 9:
                // Kinds 9 to 11 return the result of static helpers on the notification event
                // classes. Each helper receives the event object cast to the type written here.
                return WebSocketParticipantJoined.e((EventConference) obj);
            case 10:
                return WebSocketParticipantLeft.a((EventConference) obj);
            case 11:
                return WebsocketConferenceStatusNotificationEvent.a((EventParticipant) obj);
            case 12:
                // Kinds 12 and 13 can be chained. Kind 12 turns a WifiManager into its current
                // WifiInfo, and a WifiInfo is exactly the input that kind 13 passes to Wifi.a.
                return ((WifiManager) obj).getConnectionInfo();
            case 13:
                return Wifi.a((WifiInfo) obj);
            case 14:
                return ((retrofit2.Response) obj).a.y;
            case 15:
                // Kind 15 delegates to a static MetricsHolder helper, passing the holder itself as
                // the argument.
                return MetricsHolder.a((MetricsHolder) obj);
            default:
                return ((ViewFactory.MediaProvider) obj).getEglContext();
        }
    }

    @Override
    public boolean apply(Object obj) {
        // This method ignores kind. Each instance filters by TelemetryService.k's answer for the
        // LocalStats argument.
        return TelemetryService.k((LocalStats) obj);
    }

    @Override
    public void call(Object obj) {
        // Any argument that is not a Boolean throws ClassCastException at the cast, before
        // AudioUtils is called.
        AudioUtils.b((Boolean) obj);
    }
}
