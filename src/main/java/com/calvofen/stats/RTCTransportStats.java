/*
 * Jackson target for "transport" stats entries, ignoring unmapped keys; fields missing from the
 * JSON keep Java defaults. toJson re-parses the stored raw text into a JSONObject, or returns
 * null.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCTransportStats extends AbstractStats<JSONObject>
{
    public long bytesReceived;
    public long timestamp;
    public long bytesSent;
    public String type;
    public String dtlsState;
    public String id;
    public String selectedCandidatePairId;
    public String localCertificateId;
    public String remoteCertificateId;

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
