/*
 * Holds the video forwarding settings for one conference: a maximum stream count defaulting to 4,
 * and the list of participant ids whose video may be forwarded. isVideoPossiblyEnabled checks that
 * list by exact id match.
 */
package com.calvofen.sdk.services.conference.information;

import android.util.Log;

import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoForwarding {
    private static final String TAG = VideoForwarding.class.getSimpleName();
    public static final int maxDefaultVideoForwarding = 4;

    public Integer maxVideoForwarding = maxDefaultVideoForwarding;

    public List<String> videoParticipants = new ArrayList<>();

    private static boolean matchesParticipantId(String id, String other) {
        return null != other && other.equals(id);
    }

    public boolean isVideoPossiblyEnabled(Participant participant) {
        // A participant with a null id is checked as the empty string, which matches only an empty
        // entry in the list.
        return isVideoPossiblyEnabled(Opt.of(participant.getId()).or(""));
    }

    public boolean isVideoPossiblyEnabled(String participantId) {
        final boolean out;
        // Null list entries never match, and every call logs the id, the result and the whole
        // list.
        if (null != Map.find(videoParticipants, other -> matchesParticipantId(participantId, other))) {
            out = true;
        } else {
            out = false;
        }
        Log.d(TAG, "isVideoPossiblyEnabled: " + participantId + " " + out + " " + Arrays.toString(videoParticipants.toArray()) + " " + this);
        return out;
    }
}
