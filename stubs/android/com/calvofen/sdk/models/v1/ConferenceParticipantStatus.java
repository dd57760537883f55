// Video SDK participant status (missing from the SDK copy): a participant's state in a conference, as the server
// names it.
package com.calvofen.sdk.models.v1;

public enum ConferenceParticipantStatus {
    RESERVED, INACTIVE, DECLINE, CONNECTING, CONNECTED, ON_AIR, IN_PROGRESS, LEFT, KICKED, WARNING, ERROR;

    /** The status the server names (any case); an unknown or missing name is RESERVED. */
    public static ConferenceParticipantStatus fromString(String name) {
        for (ConferenceParticipantStatus status : values()) if (status.name().equalsIgnoreCase(name)) return status;
        return RESERVED;
    }
}
