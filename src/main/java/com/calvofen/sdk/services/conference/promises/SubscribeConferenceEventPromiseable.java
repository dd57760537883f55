/*
 * Subscribes to a conference's events by its alias and settles a Boolean promise. It passes null
 * conference information to the base class and works from the alias alone. The request is enqueued
 * through HttpHelper, and the callback either posts a SubscribeConferenceErrorEvent and rejects,
 * or resolves true.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.error.SubscribeConferenceErrorEvent;
import com.calvofen.sdk.models.v1.SubscribeConference;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.utils.HttpHelper;


public class SubscribeConferenceEventPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {
    /**
     * The alias is sent to the subscribe endpoint as given; it is not looked up or validated here.
     */
    private final String conferenceAlias;

    public SubscribeConferenceEventPromiseable(ConferenceService service, MediaDeviceService parent,
                                               IRestApiOutConference outConferenceEndPoint, String conferenceAlias, EventBus eventBus) {
        super(service, parent, outConferenceEndPoint, null, eventBus);
        this.conferenceAlias = conferenceAlias;
    }

    private void subscribe(IRestApiOutConference endPoint, final Solver<Boolean> solver) {

        HttpHelper.enqueue(endPoint.subscribe(conferenceAlias),
                (context, subscribeConference, failed) -> onSubscribeResult(solver, context, subscribeConference, failed));
    }

    /**
     * The outcome depends only on failed. When it is non-null, the event carries the parent's
     * handleError result while the solver is rejected with the raw throwable. The response and the
     * parsed body are never read.
     */
    private void onSubscribeResult(Solver<Boolean> solver, retrofit2.Response context, SubscribeConference subscribeConference, Throwable failed) {
        if (null != failed) {
            getEventBus().post(new SubscribeConferenceErrorEvent(getParent().handleError(failed)));
            solver.reject(failed);
        } else {
            log("You are no subscribed to this mConference's events");
            solver.resolve(true);
        }
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> subscribe(endPoint, solver));
    }
}
