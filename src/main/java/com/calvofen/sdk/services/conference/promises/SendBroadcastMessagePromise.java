/*
 * Sends a text message to every participant of a conference through the messaging endpoint, and
 * resolves true once the request succeeds. A null conferenceId rejects with
 * NotInConferenceException without a network call. Transport errors are passed to the caller
 * unchanged.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.json.BroadcastEvent;
import com.calvofen.sdk.network.endpoints.IRestApiMessaging;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class SendBroadcastMessagePromise extends AbstractPromiseable<Boolean, IRestApiMessaging> {
    private final String conferenceId;
    private final String message;

    public SendBroadcastMessagePromise(ConferenceService conferenceService, MediaDeviceService mediaDeviceService, IRestApiMessaging access,
                                       ConferenceInformation information, EventBus eventBus, String conferenceId, String message) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
        this.conferenceId = conferenceId;
        this.message = message;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiMessaging serviceAccess) {
        return new Promise<>(solver -> {
            // The null check runs when the promise executes, and it rejects before the message
            // body is built.
            if (null == conferenceId) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            HttpHelper.enqueue(serviceAccess.broadcastMessage(conferenceId, new BroadcastEvent(message)),
                    (response, body, error) -> {
                        //forward
                        if (null != error) {
                            // Unlike the other conference requests, the error is not passed
                            // through HttpHelper.manageThrowableOrServerError, so callers receive
                            // it unchanged.
                            solver.reject(error);
                        } else {
                            // The server's response body is ignored; only the absence of an error
                            // matters.
                            solver.resolve(Boolean.TRUE);
                        }
                    });
        });
    }
}
