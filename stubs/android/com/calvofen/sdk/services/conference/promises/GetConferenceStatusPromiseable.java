// Video SDK request (missing from the SDK copy): a conference's status (its users) as the server knows it.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class GetConferenceStatusPromiseable extends AbstractPromiseable<ConferenceStatusResult, IRestApiOutConference> {
    public GetConferenceStatusPromiseable(ConferenceService service, MediaDeviceService mediaDeviceService,
                                          IRestApiOutConference endPoint, ConferenceInformation information,
                                          EventBus eventBus) {
        super(service, mediaDeviceService, endPoint, information, eventBus);
    }

    @Override
    public Promise<ConferenceStatusResult> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> HttpHelper.enqueue(endPoint.getConferenceStatus(getInformation().getConference().getId()),
                (response, body, error) -> {
                    if (null != error) solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.UNDEFINED));
                    else solver.resolve(body);
                }));
    }
}
