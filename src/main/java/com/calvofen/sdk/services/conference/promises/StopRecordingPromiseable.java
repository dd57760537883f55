/*
 * Asks the server to stop recording the current conference and resolves true only when the HTTP
 * status is 200. It rejects with NotInConferenceException when there is no conference information
 * or conference id; failures from the request reject with that error. No local media or conference
 * state is changed.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.net.HttpURLConnection;

public class StopRecordingPromiseable extends AbstractPromiseable<Boolean, IRestApiRecording> {
    public StopRecordingPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, IRestApiRecording service, ConferenceInformation information, EventBus eventBus) {
        super(parent, mediaDeviceService, service, information, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiRecording ressources) {
        return new Promise<>(solver -> requestRecordingStop(ressources, solver));
    }

    //region requestConferenceRecordingStop
    private void requestRecordingStop(final IRestApiRecording service, Solver solver) {
        final ConferenceInformation information = getInformation();
        // A missing conference or a null id is handled the same as missing information, so
        // getConference().getId() below cannot hit a null conference.
        if (information == null || Opt.of(information.getConference()).then(conference -> conference.getId()).orNull() == null) {
            Promise.reject(solver, new NotInConferenceException());
            return;
        }

        //request an answer
        final Promise<HttpHelper.HttpAnswer> network_answer = (Promise) HttpHelper.promise(service.stopRecording(information.getConference().getId()), ServerErrorOrigin.STOP_RECORDING);

        // The error handler receives failures from the request as well as from the status check.
        network_answer
                .then((ThenVoid<HttpHelper.HttpAnswer>) answer -> resolveRecordingStatus(solver, answer))
                .error(solver::reject);
    }
    //endregion

    private static retrofit2.Response toResponse(HttpHelper.HttpAnswer httpAnswer) {
        return httpAnswer.response;
    }

    /**
     * The Opt chain yields 0 when the answer or its response is null; only HTTP_OK counts, so for
     * example a 204 reply resolves false rather than rejecting.
     */
    private static void resolveRecordingStatus(Solver solver, HttpHelper.HttpAnswer answer) {
        int status = Opt.of(answer)
                .then(StopRecordingPromiseable::toResponse)
                .then(response -> response.code())
                .or(0);
        solver.resolve(HttpURLConnection.HTTP_OK == status);
    }
}
