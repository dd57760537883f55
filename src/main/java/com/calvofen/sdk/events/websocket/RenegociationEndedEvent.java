/*
 * Decoded from RenegociationEnded messages through private fields and bean accessors. The
 * conference id comes from the snake_case key, and two integer counters are set through their
 * setters.
 */
package com.calvofen.sdk.events.websocket;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "RenegociationEnded")
@FromWebsocket
@InternalEvent
public class RenegociationEndedEvent extends Event {
    /**
     * The JSON key is conference_id. The getter and setter share this mapping. Without it Jackson
     * would look for conferenceId and leave the field null.
     */
    @JsonProperty("conference_id")
    private String conferenceId;

    /**
     * Primitive counters stay 0 when their key is absent from the JSON.
     */
    private int offerSent;

    private int answerReceived;

    public int getAnswerReceived() {
        return answerReceived;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public int getOfferSent() {
        return offerSent;
    }

    public void setAnswerReceived(int answerReceived) {
        this.answerReceived = answerReceived;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setOfferSent(int offerSent) {
        this.offerSent = offerSent;
    }

    /**
     * Returns the same name as JsonTypeName, so a decoded instance reports its wire type.
     */
    @NoDocumentation
    @Override
    public String getType() {
        return "RenegociationEnded";
    }
}
