/*
 * Jackson target for "certificate" stats entries, ignoring unmapped keys; toJson re-parses the
 * stored raw text into a JSONObject, or returns null if that text is not an object.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCCertificateStats extends AbstractStats<JSONObject>
{
    public String base64Certificate;
    public long timestamp;
    public String type;
    public String id;
    public String fingerprint;
    public String fingerprintAlgorithm;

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
