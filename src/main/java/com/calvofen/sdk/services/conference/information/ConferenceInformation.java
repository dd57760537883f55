/*
 * Holds the local client's state for one conference: its Conference model, media states, role,
 * permissions token, participant positions and lazily built REST services. The no-argument
 * constructor derives the starting audio state from the role and creates the video-forwarding
 * settings. The public constructor then puts the given participant and conference id into the
 * Conference model. getService builds an OkHttp client, then Retrofit instances, then
 * per-interface services on first use, and caches each step on this object; the client is given a
 * way to read the access token set through setConferenceAccessToken.
 */
package com.calvofen.sdk.services.conference.information;

import android.util.Log;

import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.media.audio.ParticipantPosition;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Annotate
public class ConferenceInformation {
    private static final String TAG = ConferenceInformation.class.getSimpleName();

    private ConferenceStatus state = ConferenceStatus.DEFAULT;

    private ConferenceParticipantType participantType = ConferenceParticipantType.NORMAL;

    private MediaState videoState = MediaState.STOPPED;
    private MediaState audioState;

    private Map<String, String> participantIdsCached = new HashMap<>();
    private List<Participant> mLastInvitationReceived = new ArrayList<>();

    /**
     * Created during field initialization with a reference back to this object, before either
     * constructor body runs.
     */
    private Conference mConference = new Conference(this);

    private LocalConferenceType mConferenceType = LocalConferenceType.NONE;

    private boolean mOwnScreenShareStarted = false;

    private boolean mOwnVideoStarted = false;

    private HashMap<String, ParticipantPosition> mPositions = new HashMap<>();

    private OkHttpClient client;
    private CalvofenHttp.Clientretrofit retrofits;
    private HashMap<Class<?>, Object> services = new HashMap<>();

    private AccessToken accessToken;

    private boolean telecomMode = false;

    private final VideoForwarding videoForwardingStrategyParameters;

    private ConferenceInformation() {
        // participantType is still NORMAL here, so every new instance starts with audio STARTED;
        // changing the role later does not recompute it.
        audioState = !ConferenceParticipantType.LISTENER.equals(participantType) ? MediaState.STARTED : MediaState.STOPPED;
        videoForwardingStrategyParameters = new VideoForwarding();
    }

    @NoDocumentation
    public ConferenceInformation(Participant participant, String conferenceId) {
        this();

        mConference.updateParticipant(participant);
        mConference.setConferenceId(conferenceId);
    }

    /**
     * Passed as a method reference rather than a token value, so whenever it is invoked it reads
     * the token field as it is at that moment.
     */
    private String readAccessToken() {
        return Opt.of(accessToken)
                .then(AccessToken::getToken)
                .orNull();
    }

    @NoDocumentation
    public void clean() {
        mPositions.clear();
        mConference.getParticipants().clear();
        mConference.getMixers().clear();
    }

    public MediaState getAudioState() {
        return audioState;
    }

    public Conference getConference() {
        return mConference;
    }

    public ConferenceParticipantType getConferenceParticipantType() {
        return participantType;
    }

    public Set<ConferencePermission> getConferencePermissions() {
        // With a token, permissions come from its body; without one, a new set containing every
        // ConferencePermission value is returned.
        if (null != accessToken) {
            return accessToken.getBody().getAuthorities();
        } else {
            return new HashSet<>(Arrays.asList(ConferencePermission.values()));
        }
    }

    public ConferenceStatus getConferenceState() {
        return state;
    }

    public LocalConferenceType getConferenceType() {
        return mConferenceType;
    }

    @Deprecated
    @NoDocumentation
    public List<Participant> getLastInvitationReceived() {
        return mLastInvitationReceived;
    }

    @Deprecated
    @NoDocumentation
    public Map<String, String> getParticipantIdsCached() {
        // Returns the live map, so changes made by callers affect this object.
        return participantIdsCached;
    }

    @NoDocumentation
    public List<Participant> getParticipants() {
        final Conference conference = getConference();
        return conference.getParticipants();
    }

    @NoDocumentation
    public ParticipantPosition getPosition(String id) {
        ParticipantPosition position = mPositions.get(id);

        // Participants without a stored position get a new (0, 0) position, which is not stored.
        return null == position ? new ParticipantPosition(0, 0) : position;
    }

    @NoDocumentation
    public ParticipantPosition getPosition(Participant participant) {
        return getPosition(participant.getId());
    }

    public <RETROFIT_SERVICE_KLASS> RETROFIT_SERVICE_KLASS getService(CalvofenHttp http, Class<RETROFIT_SERVICE_KLASS> klass) {
        if (!http.isInitialized()) {
            Log.d(TAG, "get service returning null = http layer not ready");
            return null;
        }

        // Each stage is built once and kept. If a later stage fails, the method returns null, and
        // the next call retries from that stage while reusing the earlier results.
        if (null == client) {
            client = http.createClient(this::readAccessToken);

            if (null == client) {
                Log.d(TAG, "get service returning null = no client defined");
                return null;
            }
        }

        if (null == retrofits) {
            retrofits = http.createClientRetrofits(client);

            if (null == retrofits) {
                Log.d(TAG, "get service returning null = no retrofit instances valid");
                return null;
            }

            // The telemetry interface is registered from the telemetry Retrofit instance once,
            // when the instances are first created; every other interface comes from the REST API
            // instance below.
            services.put(IRestApiTelemetry.class, retrofits.getTelemetry().create(IRestApiTelemetry.class));
        }

        // A cached entry that is null is not returned; the service is created again and replaces
        // it.
        if (services.containsKey(klass)) {
            Object service = services.get(klass);
            if (null != service) return (RETROFIT_SERVICE_KLASS) service;
        }

        Object service = retrofits.getRestapi().create(klass);
        services.put(klass, service);
        return (RETROFIT_SERVICE_KLASS) service;
    }

    public VideoForwarding getVideoForwarding() {
        return videoForwardingStrategyParameters;
    }

    public MediaState getVideoState() {
        return videoState;
    }

    public boolean isBroadcaster() {
        return ConferenceParticipantType.BROADCASTER.equals(participantType);
    }

    public boolean isListener() {
        return ConferenceParticipantType.LISTENER.equals(participantType);
    }

    public boolean isOwnVideoStarted() {
        // Reports the requested flag set through setRequestedOwnVideo, which is kept separately
        // from videoState.
        Log.d(TAG, "isOwnVideoStarted: " + mOwnVideoStarted);
        return mOwnVideoStarted;
    }

    public boolean isScreenShareOn() {
        return mOwnScreenShareStarted;
    }

    @NoDocumentation
    public boolean isTelecomMode() {
        return telecomMode;
    }

    @NoDocumentation
    public void participantsToConferenceParticipants(List<RestParticipant> participants) {
        if (null != participants) {
            // Each external id is cached mapped to itself before the conference's participant list
            // is updated; a null list changes nothing.
            Map<String, String> cache = getParticipantIdsCached();

            for (RestParticipant participant : participants) {
                cache.put(participant.getExternalId(), participant.getExternalId());
            }

            getConference().updateRestParticipants(participants);
        }
    }

    public void setAudioState(MediaState audioState) {
        this.audioState = audioState;
    }

    @NoDocumentation
    public void setConference(Conference conference) {
        mConference = conference;
    }

    @NoDocumentation
    public void setConferenceAccessToken(AccessToken conferenceAccessToken) {
        this.accessToken = conferenceAccessToken;
    }

    @NoDocumentation
    public void setConferenceParticipantType(ConferenceParticipantType participantType) {
        this.participantType = participantType;
    }

    @NoDocumentation
    public void setConferenceState(ConferenceStatus state) {
        this.state = state;
    }

    @NoDocumentation
    public void setConferenceType(LocalConferenceType conferenceType) {
        this.mConferenceType = conferenceType;
    }

    @NoDocumentation
    public void setPosition(Participant participant, ParticipantPosition position) {
        setPosition(participant.getId(), position);
    }

    @NoDocumentation
    public void setRequestedOwnVideo(boolean mOwnVideoStarted) {
        Log.d(TAG, "setRequestedOwnVideo: " + mOwnVideoStarted);
        this.mOwnVideoStarted = mOwnVideoStarted;
    }

    @NoDocumentation
    public void setScreenShareOn(boolean mOwnScreenShareStarted) {
        this.mOwnScreenShareStarted = mOwnScreenShareStarted;
    }

    @NoDocumentation
    public void setTelecomMode(boolean telecomMode) {
        this.telecomMode = telecomMode;
    }

    public void setVideoState(MediaState videoState) {
        this.videoState = videoState;
    }

    @Override
    public String toString() {
        // Only the conference model is included in the text.
        final StringBuilder sb = new StringBuilder("ConferenceInformation{");
        sb.append("Conference='").append(mConference).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @NoDocumentation
    public void setPosition(String id, ParticipantPosition position) {
        // Overwrites any earlier position for the same id.
        mPositions.put(id, position);
    }
}
