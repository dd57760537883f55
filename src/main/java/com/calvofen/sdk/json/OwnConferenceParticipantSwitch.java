/*
 * Carries no payload of its own; only its type name, OwnParticipantSwitched, identifies it, and
 * unknown keys are dropped.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnParticipantSwitched")
public class OwnConferenceParticipantSwitch extends Event {
    @Override
    public String getType() {
        return "OwnParticipantSwitched";
    }
}
