// Video SDK notification model (missing from the SDK copy): the participant a server notification is about.
package com.calvofen.sdk.services.notification.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EventParticipant {
    public String userId;
    public String externalId;
    public String externalName;
    public String externalAvatarUrl;
    public String status;
}
