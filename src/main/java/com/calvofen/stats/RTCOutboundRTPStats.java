/*
 * Jackson target for "outbound-rtp" stats entries, ignoring unmapped keys. The public no-arg
 * constructor lets Jackson, or any caller, instantiate it. toJson re-parses the stored raw text,
 * with null on failure.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCOutboundRTPStats extends AbstractStats<JSONObject>
{
    public boolean isRemote;
    public String trackId;
    public long packetsSent;
    public String type;
    public long timestamp;
    public long bytesSent;
    public long ssrc;
    public String id;
    public String mediaType;
    public String codecId;
    public String transportId;

    public RTCOutboundRTPStats()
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
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
