/*
 * Telemetry payload for one user in a conference. The constructor builds a MetricsHolder chained
 * to the previous one, and turns alarm severities into their ordinal numbers keyed by alarm name.
 * toJson writes the fields, with JSON null for missing metrics or alarms.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.stats.LocalStats;

import java.util.HashMap;
import java.util.List;

public class WebRTCStats {

    public final String type = "webrtc";

    public String version = "1.0";

    public String userId;

    public JsonObject metrics;

    public JsonObject ragAlarms;

    /**
     * Its userStats and timestamp are what a later MetricsHolder reads when this holder is passed
     * as its previous one.
     */
    public MetricsHolder metricsHolder;

    /**
     * Overwritten by the public constructor with the given timestamp.
     */
    public long timestamp = System.currentTimeMillis();

    public String conferenceId;

    private WebRTCStats() {

    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("conferenceId", conferenceId);
        json.addProperty("timestamp", timestamp);
        json.addProperty("type", "webrtc");
        json.addProperty("userId", userId);
        json.addProperty("version", version);
        json.add("metrics", metrics == null ? JsonNull.INSTANCE : metrics);
        json.add("ragAlarms", ragAlarms == null ? JsonNull.INSTANCE : ragAlarms);
        return json;
    }

    //
    // public methods
    //


    public WebRTCStats(String conferenceId, String userId,
                       List<LocalStats> user_stats,
                       MetricsHolder previous,
                       long timestamp,
                       HashMap<DvcAlarm, DvcSeverity> ragAlarms) {

        this.conferenceId = conferenceId;
        this.userId = userId;
        this.metricsHolder = new MetricsHolder(user_stats, timestamp, previous);
        this.metrics = metricsHolder.metrics;
        this.timestamp = timestamp;

        this.ragAlarms = new JsonObject();

        // The alarm map must not be null; an empty map yields an empty ragAlarms object.
        for (DvcAlarm alarm : ragAlarms.keySet()) {
            // A null severity is sent as UNKNOWN; ordinals follow the enum's declaration order, so
            // reordering DvcSeverity changes the numbers in the payload.
            DvcSeverity value = Opt.of(ragAlarms.get(alarm)).or(DvcSeverity.UNKNOWN);
            this.ragAlarms.addProperty(alarm.name(), (int) value.ordinal());
        }
    }
}
