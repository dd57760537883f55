// Video SDK request (missing from the SDK copy): declines the invitation to a conference.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class DeclinePromise extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {
    private final String conferenceId;

    public DeclinePromise(ConferenceService service, MediaDeviceService mediaDeviceService,
                          IRestApiConferenceAccess access, ConferenceInformation information, EventBus eventBus,
                          String conferenceId) {
        super(service, mediaDeviceService, access, information, eventBus);
        this.conferenceId = conferenceId;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiConferenceAccess access) {
        return new Promise<>(solver -> HttpHelper.enqueue(access.decline(conferenceId), (response, body, error) -> {
            if (null != error) solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.UNDEFINED));
            else solver.resolve(Boolean.TRUE);
        }));
    }
}
