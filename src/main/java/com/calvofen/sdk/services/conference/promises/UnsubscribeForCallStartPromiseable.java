/*
 * Mirrors SubscribeForCallStartPromiseable for leaving call-start notifications on the current
 * conference. It takes the conference id from the shared information, then resolves true or
 * rejects with the failure as received.
 */
package com.calvofen.sdk.services.conference.promises;

import org.greenrobot.eventbus.EventBus;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;



public class UnsubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    public UnsubscribeForCallStartPromiseable(ConferenceService service, MediaDeviceService parent,
                                              IRestApiOutConference endPoint, ConferenceInformation information,
                                              EventBus eventBus) {
        super(service, parent, endPoint, information, eventBus);
    }

    private void unsubscribeFromCall(IRestApiOutConference endPoint, Solver<Boolean> solver) {
        // Opt.or gives an empty id when the information, its conference or the id yields no value.
        // The request is still enqueued in that case.
        HttpHelper.enqueue(endPoint.unsubscribeFromCall(Opt.of(getInformation())
                .then(information -> information.getConference())
                .then(conference -> conference.getId())
                .or("")), (context, result, failed) -> onUnsubscribeFromCall(solver, context, result, failed));
    }

    /**
     * The result depends only on failed; the response and body are unused.
     */
    private static void onUnsubscribeFromCall(Solver<Boolean> resolver, retrofit2.Response context, okhttp3.ResponseBody result, Throwable failed) {
        if (null != failed) {
            resolver.reject(failed);
        } else {
            resolver.resolve(true);
        }
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> unsubscribeFromCall(endPoint, solver));
    }


}
