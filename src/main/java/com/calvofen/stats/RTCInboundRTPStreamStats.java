/*
 * Jackson target for "inbound-rtp" stats entries, ignoring unmapped keys. Fields bind only to JSON
 * keys of the same name. toJson returns the stored raw text as a JSONObject, or null if it does
 * not parse.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCInboundRTPStreamStats extends AbstractStats<JSONObject>
{
    public boolean isRemote;
    public String trackId;
    public long packetsReceived;
    public long packetsDiscarded;
    public long bytesReceived;
    public long framesDecoded;
    public double jitter;
    public double fractionLost;
    public long packetsLost;
    public long burstLossCount;
    public double burstLossRate;
    public long burstDiscardCount;
    public double burstDiscardRate;
    public long burstPacketsLost;
    public long burstPacketsDiscarded;
    public double gapLossRate;
    public double gapDiscardRate;
    public double roundTripTime;
    public long packetsRepaired;
    public String type;
    public long timestamp;
    public long ssrc;
    public String id;
    public String mediaType;
    public String codecId;
    public String transportId;

    /**
     * Private, so only reflection can create instances; Jackson does so through its default access
     * override.
     */
    private RTCInboundRTPStreamStats()
    {
    }


    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public String toString()
    {
        // Joins media type, packets, bytes and timestamp; for example "inbound := audio 50 4000
        // 1000".
        return "inbound := " + mediaType + " " + packetsReceived + " " + bytesReceived + " " + timestamp;
    }

    @Override
    public JSONObject toJson()
    {
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
