/*
 * Sends the list of participant quality requests to the simulcast endpoint for the current
 * conference and resolves with whether the server replied with a 2xx status. The constructor
 * captures the conference id and the request list once. createPromise then runs postSimulcast,
 * which passes the HTTP answer to resolveQuality. Transport or server errors reject the promise
 * directly.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiSimulcast;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.simulcast.ParticipantQuality;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.util.List;

public class SimulcastPromiseable extends AbstractPromiseable<Boolean, IRestApiSimulcast> {

    /**
     * Resolved once in the constructor, so a later change of conference is not picked up. Falls
     * back to an empty string when the information, its conference or its id is null.
     */
    private final String conferenceId;

    /**
     * Quality requests sent as the request body, stored exactly as the constructor received them.
     */
    private List<ParticipantQuality> requested = null;


    public SimulcastPromiseable(
            ConferenceService conferenceService,
            MediaDeviceService mediaDeviceService,
            IRestApiSimulcast param,
            ConferenceInformation conferenceInformation,
            EventBus eventBus,
            List<ParticipantQuality> list
    ) {
        super(conferenceService, mediaDeviceService, param, conferenceInformation, eventBus);
        this.conferenceId = Opt.of(conferenceInformation)
                .then(c -> c.getConference())
                .then(c -> c.getId())
                .or("");
        this.requested = list;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiSimulcast param) {
        return new Promise<>(solver -> postSimulcast(param, solver));
    }

    private void postSimulcast(IRestApiSimulcast param, final Solver<Boolean> solver) {
        // HttpHelper.promise tags failures with the SIMULCAST origin. A successful answer goes to
        // resolveQuality, and any failure rejects the solver with the same throwable.
        HttpHelper.promise(
                param.simulcast(
                        conferenceId,
                        new IRestApiSimulcast.ParticipantExpectedQualityBody(requested)
                ), ServerErrorOrigin.SIMULCAST
        )
                .then(answer -> {
                    resolveQuality(solver, answer);
                })
                .error(solver::reject);
    }

    private static void resolveQuality(final Solver<Boolean> solver, HttpHelper.HttpAnswer response) {
        // any 2xx status is a success, a missing response counts as 400
        int code = Opt.of(response)
                .then(r -> r.response)
                .then(r -> r.code())
                .or(400);
        // Example: 204 resolves true, while 302 or a missing response (read as 400) resolves
        // false. This step only resolves and never rejects.
        solver.resolve(code >= 200 && code < 300);
    }
}
