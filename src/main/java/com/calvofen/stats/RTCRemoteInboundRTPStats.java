package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

/**
 * Built from remote-inbound-rtp JSON; fields bind only to keys with exactly these names.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCRemoteInboundRTPStats extends AbstractStats<JSONObject>
{
    public String localId;
    public long ssrc;
    public long roundTimeTrip;
    public long jitter;
    public String type;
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
