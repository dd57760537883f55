package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.network.endpoints.IRestApiMessaging;
import com.calvofen.sdk.services.conference.promises.SendBroadcastMessagePromise;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@Annotate
public class CommandService extends AbstractCalvofenService {

    /**
     * @hide
     */
    @NoDocumentation
    public CommandService(SdkEnvironmentHolder sdkEnvironmentHolder) {
        super(sdkEnvironmentHolder);
    }

    /**
     * Send a message to a conference
     *
     * @param conferenceId of the call
     * @param message to send
     * @return Promise of the message sent state
     */
    public Promise<Boolean> send(String conferenceId, String message) {
        // CalvofenSDK.conference() is dereferenced, so it must be non-null. The messaging API comes
        // from getService, either the current conference's instance or the fallback. If that is
        // null, createPromise rejects instead of sending.
        return new SendBroadcastMessagePromise(CalvofenSDK.conference(),
                CalvofenSDK.mediaDevice(),
                getService(IRestApiMessaging.class),
                CalvofenSDK.conference().getConferenceInformation(conferenceId),
                getEventBus(),
                conferenceId,
                message).createPromise();
    }

}
