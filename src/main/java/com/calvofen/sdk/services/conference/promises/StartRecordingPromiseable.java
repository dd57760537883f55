/*
 * Asks the server to start recording the current conference and resolves with whether the reply
 * passes is200. A conference id must be present; otherwise the call rejects with
 * NotInConferenceException and sends no request. Request errors reject the promise with the same
 * throwable.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

public class StartRecordingPromiseable extends AbstractPromiseable<Boolean, IRestApiRecording> {

    public StartRecordingPromiseable(
            ConferenceService conferenceService,
            MediaDeviceService mediaDeviceService,
            IRestApiRecording param,
            ConferenceInformation conferenceInformation,
            EventBus eventBus
    ) {
        super(conferenceService, mediaDeviceService, param, conferenceInformation, eventBus);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiRecording param) {
        return new Promise<>(solver -> startRecordingFlow(param, solver));
    }

    private void startRecordingFlow(IRestApiRecording param, final Solver<Boolean> solver) {
        ConferenceInformation conferenceInformation = getInformation();

        // Opt yields null when either the conference or its id is null, so both count as not being
        // in a conference. An empty-string id still passes this check.
        if (null != conferenceInformation
                && Opt.of(conferenceInformation.getConference())
                .then(conference -> conference.getId())
                .orNull() != null) {

            HttpHelper.promise(param.startRecording(conferenceInformation.getConference().getId()), ServerErrorOrigin.START_RECORDING)
                    .then(answer -> {
                        resolveRecording(solver, answer);
                    })
                    .error(solver::reject);

        } else {
            Promise.reject(solver, new NotInConferenceException());
        }
    }

    private void resolveRecording(Solver<Boolean> solver, HttpHelper.HttpAnswer answer) {
        // A reply that fails is200 resolves false rather than rejecting.
        solver.resolve(is200(answer.response));
    }
}
