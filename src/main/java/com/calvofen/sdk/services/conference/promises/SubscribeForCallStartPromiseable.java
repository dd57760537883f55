/*
 * Subscribes for call-start notifications on the current conference and settles a Boolean promise.
 * It resolves true on success or rejects with the failure as received. The conference id is taken
 * from the shared conference information through an Opt chain.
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



public class SubscribeForCallStartPromiseable extends AbstractPromiseable<Boolean, IRestApiOutConference> {

    public SubscribeForCallStartPromiseable(ConferenceService service, MediaDeviceService parent, IRestApiOutConference endPoint,
                                            ConferenceInformation information, EventBus eventBus) {
        super(service, parent, endPoint, information, eventBus);
    }

    private void subscribeForCall(IRestApiOutConference endPoint, Solver<Boolean> solver) {
        // Opt.or supplies an empty string as the id when the chain from information to conference
        // to id yields no value. The request is then still enqueued with that id.
        HttpHelper.enqueue(endPoint.subscribeForCall(Opt.of(getInformation())
                .then(information -> information.getConference())
                .then(conference -> conference.getId())
                .or("")
        ), (context, result, failed) -> onSubscribeForCall(solver, context, result, failed));
    }

    /**
     * Only failed is checked and the response and body are ignored, so every callback without a
     * failure resolves true.
     */
    private static void onSubscribeForCall(Solver<Boolean> resolver, retrofit2.Response context, okhttp3.ResponseBody result, Throwable failed) {
        if (null != failed) {
            resolver.reject(failed);
        } else {
            resolver.resolve(true);
        }
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> subscribeForCall(endPoint, solver));
    }
}
