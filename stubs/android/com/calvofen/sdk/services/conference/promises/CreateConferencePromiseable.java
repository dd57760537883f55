// Video SDK conference creation (missing from the SDK copy): asks the server for a conference under an alias and
// keeps it as a known conference.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.json.CreateConferenceParams;
import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class CreateConferencePromiseable extends AbstractPromiseable<Conference, IRestApiConferenceAccess> {
    private final String conferenceAlias;
    private final MetadataHolder metadataHolder;
    private final ParamsHolder paramsHolder;

    public CreateConferencePromiseable(ConferenceService service, MediaDeviceService mediaDeviceService,
                                       SessionService sessionService, IRestApiConferenceAccess access,
                                       ConferenceInformation information, EventBus eventBus, String conferenceAlias,
                                       MetadataHolder metadataHolder, ParamsHolder paramsHolder) {
        super(service, mediaDeviceService, access, information, eventBus);
        this.conferenceAlias = conferenceAlias;
        this.metadataHolder = metadataHolder;
        this.paramsHolder = paramsHolder;
    }

    public Promise<Conference> createConferencePromise() {
        return createPromise();
    }

    @Override
    public Promise<Conference> createPromise(IRestApiConferenceAccess access) {
        return new Promise<>(solver -> HttpHelper.enqueue(
                access.create(new CreateConferenceParams(conferenceAlias, metadataHolder, paramsHolder)),
                (response, body, error) -> {
                    if (null != error || null == body) {
                        solver.reject(HttpHelper.manageThrowableOrServerError(
                                null != error ? error : new IllegalStateException("No conference created"),
                                ServerErrorOrigin.UNDEFINED));
                    } else {
                        solver.resolve(createOrSetConferenceWithParams(body).getConference());
                    }
                }));
    }
}
