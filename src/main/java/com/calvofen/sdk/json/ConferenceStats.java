/*
 * Holds score data as a two-level map from outer key to inner key to an Infos, each holding an
 * array of Stats. getScore averages the score of every Stats in one entry. The one-argument form
 * fills the outer key from CalvofenPreferences.id().
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "ConferenceStats")
@Annotate
@FromWebsocket
public class ConferenceStats extends Event {
    private String conference_id;
    /**
     * The outer key is what getScore calls from, and the inner key is what it calls to.
     */
    private Map<String, Map<String, Infos>> participantStats;

    @NoDocumentation
    public ConferenceStats() {
    }

    @NoDocumentation
    public String getConference_id() {
        return conference_id;
    }

    @NoDocumentation
    public Map<String, Map<String, Infos>> getParticipantStats() {
        return participantStats;
    }

    /**
     * Uses CalvofenPreferences.id() as the outer key and the argument as the inner key.
     */
    public float getScore(String from) {
        return getScore(CalvofenPreferences.id(), from);
    }

    /**
     * Returns the entry whose outer and inner keys are both from, or null when either level is
     * missing. It throws NullPointerException if participantStats was never filled.
     */
    public Infos getStats(String from) {
        if (participantStats.containsKey(from)) {
            Map<String, Infos> participants = participantStats.get(from);
            if (null != participants && participants.containsKey(from)) {
                return participants.get(from);
            }
        }
        return null;
    }

    public float getScore(String from, String to) {
        // Starting at 0 means a missing key or a null entry yields 0 rather than an error.
        float average = 0;

        if (participantStats.containsKey(from)) {
            Map<String, Infos> participants = participantStats.get(from);
            if (null != participants && participants.containsKey(to)) {
                Infos infos = participants.get(to);
                if (null != infos) {

                    // infos.stats must be non-null here, otherwise the loop throws.
                    for (Stats stats : infos.stats)
                        average += stats.score;

                    // Math.max keeps an empty array from dividing by zero. No items give 0/1 = 0,
                    // and scores 3 and 5 give 8/2 = 4.
                    average /= Math.max(1, infos.stats.length);
                }
            }
        }

        return average;
    }

    @NoDocumentation
    @Override
    public String getType() {
        return "ConferenceStats";
    }

    /**
     * Unknown keys are ignored, so extra fields from the server do not make decoding fail.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Infos {
        public boolean master;
        public long stunRtt;
        public long estBitrate;

        public Stats[] stats;
    }

    /**
     * One per-stream record. Only score is read by this class, and the other fields are carried as
     * decoded.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Stats {
        public String media;

        public String firstPkt;
        public String lastPkt;
        public long lostPkt;
        public double fracLostPkt;
        public double jitter;
        public int audioLevel;
        public long recvBitrate;
        public float score;
        public long recvPkt;
        public long recvOct;
        public long ssrc;
    }
}
