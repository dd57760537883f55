package com.calvofen.sdk.events.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;

import java.util.List;

/**
 * Being dispatched when the active speakers change
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "ActiveSpeakerChangeEvent")
public class ActiveSpeakerChangeEvent extends Event {
    /**
     * The conference identifier for which the active speaker changed
     */
    public String conferenceId;
    /**
     * The identifiers of the active speakers
     */
    public List<String> activeSpeakers;

    @Override
    public String getType() {
        return "ActiveSpeakerChangeEvent";
    }
}
