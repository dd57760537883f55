package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.json.JSONObject;

/**
 * Built from remote-inbound-rtp JSON; fields bind only to keys with exactly these names, or the names given by @JsonProperty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCRemoteInboundRTPStats extends AbstractStats<JSONObject>
{
    public String localId;
    public long ssrc;
    @JsonProperty("roundTripTime")
    public double roundTimeTrip;
    public long jitter;
    public String type;
    @JsonProperty("packetsLost")
    public long packetLost;
    public String mediaType;

    public RTCRemoteInboundRTPStats()
    {

    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public JSONObject toJson()
    {
        // Re-parses the raw text; null when it is not an object.
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
