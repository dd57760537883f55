/*
 * Jackson target for "candidate-pair" stats entries; keys without a matching public field are
 * ignored instead of failing the parse. Field names must equal the JSON keys, because both Jackson
 * binding and logForUnknownProperties match by name.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCandidatePairStats extends AbstractStats<JSONObject>
{
    public double currentRoundTripTime;
    public long requestsSent;
    public long bytesReceived;
    public long responsesSent;
    public long timestamp;
    public long consentRequestsSent;
    public long responsesReceived;
    public String id;
    public long priority;
    public long requestsReceived;
    public String transportId;
    public String type;
    public long availableOutgoingBitrate;
    public double totalRoundTripTime;
    public String remoteCandidateId;
    public String localCandidateId;
    public String state;
    public String writable;
    public String nominated;
    public long bytesSent;

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public JSONObject toJson()
    {
        // Re-parses the stored raw text rather than the fields, so keys Jackson ignored are kept;
        // the result is null if that text is not a JSON object.
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
