/*
 * Base type for WebRTC stats entries that Jackson builds polymorphically, where the JSON "type"
 * property picks the subclass. Each instance also keeps the raw JSON text it came from. Subclasses
 * expose stats as public fields, and logForUnknownProperties compares those fields by name against
 * the keys of that raw text, logging mismatches in both directions. getType and toJson are left to
 * subclasses. toJson returns JSONTYPE, which is an object for single entries and an array for the
 * aggregated LocalStats list.
 */
package com.calvofen.stats;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        // Type names must match exactly; an entry whose type is not listed fails Jackson
        // deserialisation.
        @JsonSubTypes.Type(name = "transport", value = RTCTransportStats.class),
        @JsonSubTypes.Type(name = "media-source", value = RTCMediaStreamTrackStats.class),
        @JsonSubTypes.Type(name = "track", value = RTCMediaStreamTrackStats.class),
        @JsonSubTypes.Type(name = "peer-connection", value = RTCPeerConnectionStats.class),
        @JsonSubTypes.Type(name = "outbound-rtp", value = RTCOutboundRTPStats.class),
        @JsonSubTypes.Type(name = "inbound-rtp", value = RTCInboundRTPStreamStats.class),
        @JsonSubTypes.Type(name = "stream", value = RTCStreamStats.class),
        @JsonSubTypes.Type(name = "codec", value = RTCCodecStats.class),
        @JsonSubTypes.Type(name = "certificate", value = RTCCertificateStats.class),
        @JsonSubTypes.Type(name = "local-candidate", value = RTCLocalCandidateStats.class),
        @JsonSubTypes.Type(name = "remote-candidate", value = RTCRemoteCandidateStats.class),
        @JsonSubTypes.Type(name = "candidate-pair", value = RTCCandidatePairStats.class),
        @JsonSubTypes.Type(name = "inbound-rtp", value = RTCInboundRTPStreamStats.class),
        @JsonSubTypes.Type(name = "remote-inbound-rtp", value = RTCRemoteInboundRTPStats.class),
})
public abstract class AbstractStats<JSONTYPE>
{
    private String rawJson = "{}";

    public AbstractStats()
    {
        // After construction rawJson is null rather than the field's "{}" initialiser, until
        // setRawJson is called.
        rawJson = null;
    }

    public String getRawJson()
    {
        // Null maps to "[]", so callers always receive non-null text.
        return null == rawJson ? "[]" : rawJson;
    }

    public void logForUnknownProperties()
    {
        try
        {
            String name = getClass().getSimpleName();
            // When rawJson is unset, "[]" is not a JSON object, so this throws and the method only
            // prints the exception.
            JSONObject tested = new JSONObject(getRawJson());

            // getFields returns public fields only, including inherited public ones, so private
            // state such as rawJson is never compared.
            Field[] fields = getClass().getFields();
            for (Field field : fields)
            {
                if (!tested.has(field.getName()))
                {
                    Log.d(AbstractStats.class.getSimpleName(), name + " logForUnknownProperties: object property does not exists in json := " + field.getName());
                }
            }
            //check every json key against the public fields
            Iterator<String> it = tested.keys();

            // Second pass: each JSON key without a public field of the same name is logged, for
            // example a "codecId" key on a class that has no codecId field.
            while(it.hasNext())
            {
                String key = it.next();
                boolean found = false;
                for (Field field : fields)
                {
                    if(field.getName().equals(key))
                    {
                        found = true;
                    }
                }

                if (!found)
                    Log.d(AbstractStats.class.getSimpleName(), name + " logForUnknownProperties: json property does not exists in object := " + key);

            }

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setRawJson(String rawJson)
    {
        this.rawJson = rawJson;
    }

    public abstract String getType();

    public abstract JSONTYPE toJson();

}
