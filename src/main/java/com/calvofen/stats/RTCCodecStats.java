/*
 * Jackson target for "codec" stats entries, ignoring unmapped keys; toJson rebuilds a JSONObject
 * from the stored raw text, not from these fields.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCodecStats extends AbstractStats<JSONObject>
{
    public long clockRate;
    public long timestamp;
    public String type;
    public String id;
    public String mimeType;
    public long payloadType;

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
