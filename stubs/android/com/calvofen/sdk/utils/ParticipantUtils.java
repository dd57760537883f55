// Video SDK helper (missing from the SDK copy): a participant's info from its parts.
package com.calvofen.sdk.utils;

import com.calvofen.sdk.json.ParticipantInfo;

public final class ParticipantUtils {
    private ParticipantUtils() {
    }

    public static ParticipantInfo createParticipantInfo(String participantId, String name, String externalId, String avatarUrl) {
        return new ParticipantInfo(name, externalId, avatarUrl);
    }
}
