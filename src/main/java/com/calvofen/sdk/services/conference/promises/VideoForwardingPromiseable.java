/*
 * Asks the conference access REST API to forward video for up to max participants, then resolves a
 * Boolean promise with whether the server answered with a 2xx status. The constructor looks up the
 * conference id once. createPromise wraps requestVideoForwarding, which checks state, builds the
 * request body from participant ids, sends it through HttpHelper.promise and, on success, records
 * max in the conference information. Failed checks and errors reported by the HTTP promise reject
 * the solver instead of resolving it.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.List;


public class VideoForwardingPromiseable extends
        AbstractPromiseable<Boolean, IRestApiConferenceAccess> {

    private final String conferenceId;
    private final int max;
    private final List<Participant> participants;

    public VideoForwardingPromiseable(ConferenceService conferenceService,
                                      MediaDeviceService mediaDeviceService,
                                      IRestApiConferenceAccess api,
                                      ConferenceInformation information, EventBus mEventBus,
                                      int max,
                                      List<Participant> participants) {
        super(conferenceService, mediaDeviceService, api, information, mEventBus);

        // Looked up once at construction through the Opt chain, with an empty-string fallback, so
        // later changes to the information's conference do not change the id this request uses.
        String conference_id = (String) Opt.of(information)
                .then(ConferenceInformation::getConference)
                .then(Conference::getId)
                .or("");

        this.conferenceId = conference_id;
        this.max = max;
        this.participants = participants;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiConferenceAccess api) {
        return new Promise<>(solver -> requestVideoForwarding(api, solver));
    }

    void requestVideoForwarding(IRestApiConferenceAccess api, final Solver<Boolean> solver) {
        // Fetched when the request runs. If the value is null, the request is rejected with
        // NotInConferenceException before anything is sent.
        ConferenceInformation information = getInformation();

        try {
            if (null == information)
                throw new NotInConferenceException();

            // Accepts 0 to 4 inclusive. For example, max 5 or -1 is rejected with an
            // IllegalStateException whose message includes that value.
            if (max < 0 || max > 4)
                throw new IllegalStateException("Impossible to make max video forwarding to " + max);
        } catch (Exception e) {
            // Returning right after the rejection keeps the HTTP call from being made when a check
            // fails.
            solver.reject(e);
            return;
        }

        // Builds the ids sent to the server from the participant list supplied at construction,
        // one entry per participant, in list order.
        List<String> values = Map.map(participants, VideoForwardingPromiseable::extractParticipantId);
        IRestApiConferenceAccess.ForwardingStrategyBody body = new IRestApiConferenceAccess.ForwardingStrategyBody(max, values);

        // The error handler built with kind 11 rejects the solver with the failure, like every
        // SolverErrorHandler.
        HttpHelper.promise(api.videoForwarding(conferenceId, body), ServerErrorOrigin.VIDEO_FORWARDING)
                .then((ThenVoid) answer -> handleForwardingResponse(information, solver, (HttpHelper.HttpAnswer) answer))
                .error(new SolverErrorHandler(solver, 11));
    }

    private static String extractParticipantId(Participant participant) {
        return (String) Opt.of(participant).then(Participant::getId).orNull();
    }

    private static retrofit2.Response extractResponseBody(HttpHelper.HttpAnswer answer) {
        return answer.response;
    }

    private void handleForwardingResponse(ConferenceInformation information,
                                          Solver<Boolean> solver,
                                          HttpHelper.HttpAnswer answer) {
        // a missing answer or response counts as a failed request
        int code = (Integer) Opt.of(answer)
                .then(VideoForwardingPromiseable::extractResponseBody)
                .then(retrofit2.Response::code)
                .or(400);

        // Only a 2xx status counts as success. For example, 200 and 299 resolve true, while 304,
        // or the fallback 400, resolves false.
        boolean success = 200 <= code && code < 300;

        // The stored maximum changes only after the server has accepted it, so a refused request
        // leaves the local value as it was.
        if (success) {
            information.getVideoForwarding().maxVideoForwarding = max;
        }

        // A non-2xx code resolves the promise with false instead of rejecting it, so callers must
        // check the Boolean to detect a refusal.
        solver.resolve(success);
    }
}
