/*
 * Jackson target for "local-candidate" stats entries, ignoring unmapped keys; toJson re-parses the
 * stored raw text and yields null when that text is not a JSON object.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCLocalCandidateStats extends AbstractStats<JSONObject>
{
    public String id;

    public String type;

    public boolean isRemote;

    public long priority;

    public String ip;

    public long port;

    public String protocol;

    public String candidateType;

    public String transportId;

    public long timestamp;

    public boolean deleted;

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
