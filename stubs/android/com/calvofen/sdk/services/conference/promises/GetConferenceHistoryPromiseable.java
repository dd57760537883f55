// Video SDK request (missing from the SDK copy): the history of the current conference.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.ConferenceHistoryResult;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class GetConferenceHistoryPromiseable extends AbstractPromiseable<ConferenceHistoryResult, IRestApiOutConference> {
    public GetConferenceHistoryPromiseable(ConferenceService service, MediaDeviceService mediaDeviceService,
                                           IRestApiOutConference endPoint, ConferenceInformation information,
                                           EventBus eventBus) {
        super(service, mediaDeviceService, endPoint, information, eventBus);
    }

    @Override
    public Promise<ConferenceHistoryResult> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> {
            if (null == getInformation()) {
                solver.reject(new IllegalStateException("You're not in a conference"));
                return;
            }
            HttpHelper.enqueue(endPoint.getConferenceHistory(getInformation().getConference().getId()),
                    (response, body, error) -> {
                        if (null != error) solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.UNDEFINED));
                        else solver.resolve(body);
                    });
        });
    }
}
