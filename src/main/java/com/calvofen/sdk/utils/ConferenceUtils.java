package com.calvofen.sdk.utils;

import android.content.Context;

import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.promises.ServerErrorException;
import com.calvofen.sdk.exceptions.ConferenceAtMaxCapacityError;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stateless helpers for conference code: case-insensitive lookups by id, filters by participant
 * status, mapping of HTTP errors to conference exceptions, and trimming of media constraints to
 * what the device and the conference allow.
 */
public class ConferenceUtils {

    public static final int STATUS_FORBIDDEN = 403;
    public static final int CAPACITY_ERROR = 108;

    public static final int UNMUTE_FACTOR = 1;
    public static final int MUTE_FACTOR = 10000;

    private ConferenceUtils() {
    }

    /**
     * Returns the first user whose id equals userId ignoring case, so "AbC" matches "abc"; a null
     * userId or list, or no match, gives null.
     */
    public static ConferenceUser findConferenceUserById(String userId, List<ConferenceUser> users) {
        if (null != users)
            for (ConferenceUser user : users)
                if (null != userId && userId.equalsIgnoreCase(user.getUserId()))
                    return user;
        return null;
    }

    /**
     * Same lookup over Participant ids, with the same null and first-match rules.
     */
    public static Participant findUserById(String userId, List<Participant> users) {
        if (null != users)
            for (Participant user : users)
                if (null != userId && userId.equalsIgnoreCase(user.getId()))
                    return user;
        return null;
    }

    /**
     * Unlike the lookups above this returns every match, skips null entries, and gives an empty
     * list, never null, when participantId or the list is null.
     */
    public static List<Participant> findParticipantsMatching(String participantId, List<Participant> participants) {
        List<Participant> result = new ArrayList<>();
        if (null != participantId && null != participants)
            for (Participant participant : participants)
                if (null != participant && participantId.equalsIgnoreCase(participant.getId()))
                    result.add(participant);
        return result;
    }

    /**
     * Keeps non-null participants whose status equals userStatus, in input order; users and
     * userStatus must not be null. getConferenceUserInState below runs the same steps.
     */
    public static List<Participant> getUserInState(List<Participant> users, ConferenceParticipantStatus userStatus) {
        List<Participant> result = new ArrayList<>();
        for (Participant user : users)
            if (null != user && userStatus.equals(user.getStatus()))
                result.add(user);
        return result;
    }

    public static List<Participant> getConferenceUserInState(List<Participant> users, ConferenceParticipantStatus userStatus) {
        List<Participant> result = new ArrayList<>();
        for (Participant user : users)
            if (null != user && userStatus.equals(user.getStatus()))
                result.add(user);
        return result;
    }

    public static Throwable handleConferenceHttpError(HttpException error, ServerErrorOrigin origin) {
        // Only a 403 whose body carries error code 108 becomes ConferenceAtMaxCapacityError; a 403
        // with another code, or any other status, becomes a ServerErrorException keeping the body,
        // origin and cause.
        if (error.code == STATUS_FORBIDDEN)
            if (error.error.error_code == CAPACITY_ERROR)
                return new ConferenceAtMaxCapacityError();

        return new ServerErrorException(error.error, origin, error);
    }

    /**
     * Mutates constraints in place: a track stays on only if it was requested, turnoff is false,
     * the OS permission is granted and the permission set allows sending it. Example: audio
     * requested and microphone granted but no SEND_AUDIO, so audio ends false.
     */
    public static void checkAndUpdateConstraints(Constraints constraints, Context context, Set<ConferencePermission> permissions, boolean turnoff) {
        // The && chain stops early, so the OS permission is not queried once a track is off or
        // turnoff is set.
        constraints.audio = constraints.audio && !turnoff && Validate.hasMicrophonePermissions(context);
        constraints.video = constraints.video && !turnoff && Validate.hasCameraPermissions(context);

        if (!permissions.contains(ConferencePermission.SEND_AUDIO))
            constraints.audio = false;
        if (!permissions.contains(ConferencePermission.SEND_VIDEO))
            constraints.video = false;
    }

}
