/*
 * Jackson target shared by the "track" and "media-source" stats types, so one class carries both
 * sets of fields. Fields absent from a given entry keep Java defaults (0, false, null), and
 * unmapped keys are ignored.
 */
package com.calvofen.stats;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RTCMediaStreamTrackStats extends AbstractStats<JSONObject>
{
    public long concealmentEvents;
    public long frameHeight;
    public long frameWidth;
    public long framesDecoded;
    public long framesCorrupted;
    public long framesDropped;
    public String trackIdentifier;
    public long fullFramesLost;
    public long partialFramesLost;
    public boolean remoteSource;
    public long framesReceived;
    public boolean ended;
    public long framesSent;
    public double framesPerSecond;
    public double audioLevel;
    public String kind;
    public double totalSamplesDuration;
    public long concealedSamples;
    public boolean detached;
    public double totalAudioEnergy;
    public String type;
    public long timestamp;
    public double echoReturnLoss;
    public double echoReturnLossEnhancement;
    public double jitterBufferDelay;
    public String id;

    @Override
    public String toString()
    {
        // The leading "" forces string concatenation, so a null id prints as "null"; the raw JSON
        // follows after two spaces.
        return "" + id + " " + timestamp + "  " + getRawJson();
    }

    @Override
    public String getType()
    {
        return type;
    }

    @Override
    public JSONObject toJson()
    {
        // Built from the raw text, so it keeps keys that no field here mirrors.
        return StatsBuilderFactory.toJsonObject(getRawJson());
    }
}
