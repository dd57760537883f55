/*
 * Reports over the websocket that a contact was removed. It carries a user id and a contact id
 * bound from keys with the same names.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnContactRemovedEvent")
@Annotate
@FromWebsocket
@InternalEvent
public class OwnContactRemovedEvent extends Event {

    public String userId;
    public String contactId;


    @Override
    public String getType() {
        return "OwnContactRemovedEvent";
    }
}
