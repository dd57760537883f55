/*
 * Leaves the current conference. It marks the conference LEAVING, closes local media, then sends
 * the leave request and resolves true once the server answers. Success sets the state to LEFT, and
 * a failure at any step sets ERROR. Both outcomes clear the timeout callbacks and post a
 * ConferenceStatusUpdatedEvent carrying the conference's state.
 */
package com.calvofen.sdk.services.conference.promises;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;



public class LeavePromise extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {

    private static final String TAG = LeavePromise.class.getSimpleName();

    public LeavePromise(ConferenceService conferenceService,
                        MediaDeviceService mediaDeviceService, IRestApiConferenceAccess access,
                        ConferenceInformation information, EventBus eventBus) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiConferenceAccess serviceAccess) {
        return new Promise<>(solver -> leaveConference(serviceAccess, solver));
    }

    private void leaveConference(IRestApiConferenceAccess conference, final Solver<Boolean> solver) {
        final ConferenceInformation information = getInformation();
        // Without information there is nothing to leave. The promise rejects before any state is
        // changed or media is touched.
        if (null == information) {
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        final Conference conferenceData = information.getConference();
        final String conferenceId = information.getConference().getId();
        // LEAVING is set before media closes, so observers can see the transition while the
        // asynchronous steps run.
        information.setConferenceState(ConferenceStatus.LEAVING);

        log("Attempting to leave mConference with mConference id " + conferenceId);

        final retrofit2.Call<okhttp3.ResponseBody> thenPromise;
        // Creating a Retrofit Call does not send it. The call is only handed to HttpHelper.promise
        // after closeMedia resolves.
        thenPromise = conference.leave(conferenceId, new IRestApiConferenceAccess.LeaveBody());

        // the leave request is only sent once the media is closed
        closeMedia()
                .then((ThenPromise<Boolean, HttpHelper.HttpAnswer<okhttp3.ResponseBody>>) success -> promiseLeaveResponse(thenPromise, success))
                .then((ThenVoid<HttpHelper.HttpAnswer<okhttp3.ResponseBody>>) answer -> onLeaveSuccess(information, conferenceData, solver, answer))
                .error(error -> onLeaveError(information, conferenceData, solver, error));
    }

    /**
     * The success flag from closeMedia is not consulted, so the leave request is sent whatever
     * value it carries.
     */
    private static Promise promiseLeaveResponse(final retrofit2.Call<okhttp3.ResponseBody> thenPromise,
                                                final Boolean success) {
        return HttpHelper.promise(thenPromise, ServerErrorOrigin.LEAVE);
    }

    private static retrofit2.Response extractResponse(HttpHelper.HttpAnswer answer) {
        return answer.response;
    }

    private void onLeaveSuccess(final ConferenceInformation information, final Conference conferenceData, final Solver<Boolean> solver, HttpHelper.HttpAnswer answer) {
        // Logs the HTTP status code, or 0 when the answer or its response is null.
        Log.d("ConferenceService", "Conference left successfully " + Opt.of(answer).then(LeavePromise::extractResponse).then(retrofit2.Response::code).or(0));
        // Timeout callbacks are cleared on both success and error, so no pending timeout fires
        // after the leave has settled.
        removeTimeoutCallbacks();
        information.setConferenceState(ConferenceStatus.LEFT);
        getEventBus().post(new ConferenceStatusUpdatedEvent(conferenceData, conferenceData.getState()));
        solver.resolve(true);
    }

    /**
     * Reached when either closing media or the leave request fails. Either way the conference ends
     * in ERROR rather than LEFT.
     */
    private void onLeaveError(ConferenceInformation information, Conference conferenceData, Solver<Boolean> solver, Throwable error) {
        Log.d(TAG,"Something went wrong while leaving the mConference");
        removeTimeoutCallbacks();
        information.setConferenceState(ConferenceStatus.ERROR);
        getEventBus().post(new ConferenceStatusUpdatedEvent(conferenceData, conferenceData.getState()));
        solver.reject(error);
    }
}
