/*
 * Reports external invitations sent by the current user, received over the websocket. It carries
 * the user id and the list of invited contacts. Its type name is the plural
 * OwnExternalInvitationsSentEvent, which differs from the class name, and getType returns that
 * same name.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.InvitedContact;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.InternalEvent;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OwnExternalInvitationsSentEvent")
@Annotate
@FromWebsocket
@InternalEvent
public class OwnExternalInvitationSentEvent extends Event {

    public String userId;
    /**
     * The list is read from the externalRequestedEvents key and stays null when that key is
     * absent.
     */
    @JsonProperty("externalRequestedEvents")
    public List<InvitedContact> contacts;

    @Override
    public String getType() {
        return "OwnExternalInvitationsSentEvent";
    }
}
