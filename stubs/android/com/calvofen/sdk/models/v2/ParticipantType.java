// Video SDK participant kind (missing from the SDK copy): what the server says a participant is; listeners and the
// server's mixers carry no audio of their own.
package com.calvofen.sdk.models.v2;

import com.calvofen.sdk.models.Participant;

public enum ParticipantType {
    USER, LISTENER, PSTN, MIXER;

    /** The kind named by the server (any case); an unknown or missing name is a user. */
    public static ParticipantType from(String name) {
        for (ParticipantType type : values()) if (type.name().equalsIgnoreCase(name)) return type;
        return USER;
    }

    public static boolean isMixer(Participant participant) {
        return MIXER == participant.participantType();
    }

    public boolean canHaveAudio() {
        return this != LISTENER && this != MIXER;
    }
}
