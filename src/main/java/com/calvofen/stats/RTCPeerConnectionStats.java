/*
 * Jackson target for "peer-connection" stats entries, ignoring unmapped keys. The private
 * constructor leaves reflection as the only way to create it. toJson re-parses the stored raw
 * text.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCPeerConnectionStats extends AbstractStats<JSONObject>
{
    public long dataChannelsOpened;
    public long timestamp;
    public long dataChannelsClosed;
    public String type;
    public String id;

    private RTCPeerConnectionStats()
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
