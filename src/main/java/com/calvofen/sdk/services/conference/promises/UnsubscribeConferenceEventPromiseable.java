/*
 * Unsubscribes from a conference's events by alias and settles a Boolean promise. Like the
 * subscribe counterpart, it hands null conference information to the base class. Unlike it, the
 * call goes through HttpHelper.promise with the UNDEFINED error origin, and no error event is
 * posted.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;

public class UnsubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {
    private final String conferenceAlias;

    public UnsubscribeConferenceEventPromiseable(ConferenceService service, MediaDeviceService parent, IRestApiOutConference outConferenceEndPoint,
                                                 String conferenceAlias, EventBus eventBus) {
        super(service, parent, outConferenceEndPoint, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    private void unsubscribe(IRestApiOutConference endPoint, Solver<Boolean> solver) {

        // Any successful answer resolves true, and a rejection from the HTTP promise is forwarded
        // to the solver unchanged.
        HttpHelper.promise(endPoint.unSubscribe(conferenceAlias), ServerErrorOrigin.UNDEFINED)
                .then(answer -> {
                    onUnsubscribeResult(solver, answer);
                })
                .error(solver::reject);
    }

    /**
     * The answer's content is not read; reaching this handler is enough to resolve true.
     */
    private static void onUnsubscribeResult(Solver<Boolean> solver, HttpHelper.HttpAnswer answer) {
        solver.resolve(true);
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> unsubscribe(endPoint, solver));
    }
}
