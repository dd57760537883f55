/*
 * Jackson builds this event when the type property reads VideoForwardedChanged, not the class
 * name. It fills a conference id and a list of identifiers. getType must return that same string
 * so it matches JsonTypeName and the Event table.
 */
package com.calvofen.sdk.events.v3;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.json.Event;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "VideoForwardedChanged")
@FromWebsocket
@InternalEvent
public class VideoForwardedChangedEvent  extends Event {

    public String conferenceId;

    /**
     * A concrete ArrayList, so Jackson creates that type directly when it reads the JSON array.
     */
    public ArrayList<String> videoForwardedId;

    @Override
    public String getType () {
        return "VideoForwardedChanged";
    }
}
