/*
 * Asks the server to replay a recorded conference from the given offset, then joins the replay
 * conference it returns as a listener. The server answer must contain a conference id. Otherwise
 * the promise rejects, even when there was no transport error. The replay is set up as a
 * listener-only REPLAY conference and stores the owner token when it is protected. The result is
 * handed to joinConference.
 */
package com.calvofen.sdk.services.conference.promises;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.json.SdkConferenceReplayBody;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.conference.information.LocalConferenceType;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class ReplayPromise extends AbstractPromiseable<Conference, IRestApiConferenceAccess> {
    private static final String TAG = ReplayPromise.class.getSimpleName();
    private final String conferenceId;
    /**
     * Passed unchanged in the replay request body; this class does not check or convert it.
     */
    private final long offset;

    public ReplayPromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiConferenceAccess access, ConferenceInformation information, EventBus eventBus, String conferenceId, long offset) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
        this.conferenceId = conferenceId;
        this.offset = offset;
    }

    @Override
    public Promise<Conference> createPromise(IRestApiConferenceAccess serviceAccess) {
        return new Promise<>(solver -> startReplay(serviceAccess, solver));
    }

    private void startReplay(IRestApiConferenceAccess serviceAccess, Solver<Conference> solver) {
        // Information for the requested id is used only in the success log. The join uses the id
        // the server returns.
        ConferenceInformation information = getConferenceInformation(conferenceId);
        HttpHelper.enqueue(serviceAccess.replay(conferenceId, new SdkConferenceReplayBody(offset)),
                (response, result, error) -> {
                    // A missing body or a body without conferenceId counts as a failure. In that
                    // case a descriptive IllegalStateException replaces the null error, so the
                    // rejection always carries a cause.
                    if (null != error || null == result || null == result.conferenceId) {
                        if (null == error) {
                            error = new IllegalStateException("invalid object received " +
                                    "in replay promise");
                        }
                        log("Error while replay conference : creation process part");
                        // Errors are tagged with the CREATE origin, the same path used for failed
                        // conference creation.
                        solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.CREATE));
                    } else {
                        Log.d(TAG, "Success server answer for replaying mConference with id: " +
                                conferenceId + "at offset: " + offset + " " +
                                "given := " + result.conferenceId + " " + result.conferenceAlias +
                                " " + information);

                        // The server's id may differ from the requested one, so the replay gets
                        // its own ConferenceInformation entry, keyed by the returned id.
                        ConferenceInformation conferenceInformation = getConferenceInformation(result.conferenceId);
                        conferenceInformation.getConference().setConferenceId(result.conferenceId)
                                .setConferenceAlias(result.conferenceAlias);
                        conferenceInformation.setConferenceParticipantType(ConferenceParticipantType.LISTENER);
                        conferenceInformation.setConferenceType(LocalConferenceType.REPLAY);

                        // The join options repeat the LISTENER role already set on the
                        // information, so both agree on how the replay is joined.
                        ConferenceJoinOptions options = new ConferenceJoinOptions.Builder(conferenceInformation.getConference())
                                .setConferenceParticipantType(ConferenceParticipantType.LISTENER)
                                .setConstraints(new Constraints(false)).build();

                        // Only protected replays get an access token, built from the owner token
                        // in the response.
                        if(result.isProtected) {
                            conferenceInformation.setConferenceAccessToken(new AccessToken(result.ownerToken));
                        }

                        setCurrentConferenceIfNotInPreviousConference(conferenceInformation);

                        // The promise returned by joinConference is passed to resolve, so the
                        // caller's outcome depends on the join.
                        solver.resolve(joinConference(options, conferenceInformation));
                    }
                });
    }
}
