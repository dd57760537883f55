/*
 * Holds one named numeric metric with a description for a user in a conference. Jackson builds it
 * when the incoming type property is DvcsMetricEvent, and getType returns that same name.
 */
package com.calvofen.sdk.events.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "DvcsMetricEvent")
public class DvcsMetricEvent extends Event {

    public String conferenceId;

    public String userId;

    public double value;
    public String name;
    public String description;

    @Override
    public String getType() {
        return "DvcsMetricEvent";
    }
}
