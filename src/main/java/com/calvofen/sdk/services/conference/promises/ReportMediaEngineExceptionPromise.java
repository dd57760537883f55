/*
 * Sends a media engine exception to the server, attached to the current conference, and returns
 * the raw HTTP answer as the promise result. The conference id is resolved once, in the
 * constructor, from the supplied information. Errors from the request are tagged with the
 * REPORT_MEDIA origin.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;


public class ReportMediaEngineExceptionPromise extends AbstractPromiseable<HttpHelper.HttpAnswer<okhttp3.ResponseBody>, IRestApiConferenceAccess> {
    private static final String TAG = ReportMediaEngineExceptionPromise.class.getSimpleName();
    private final MediaEngineException exception;
    private final String conferenceId;

    public ReportMediaEngineExceptionPromise(ConferenceService conferenceService,
                                             MediaDeviceService mediaDeviceService, IRestApiConferenceAccess access,
                                             ConferenceInformation information, EventBus eventBus,
                                             MediaEngineException exception) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
        // The id is fixed at construction: "_" is used when the information, its conference or the
        // conference id is null, so a report can still be sent outside a conference.
        this.conferenceId = Opt.of(information)
                .then(ConferenceInformation::getConference)
                .then(Conference::getId)
                .or("_");
        this.exception = exception;
    }

    @Override
    public Promise<HttpHelper.HttpAnswer<okhttp3.ResponseBody>> createPromise(IRestApiConferenceAccess serviceAccess) {
        // No Promise wrapper is needed here, because HttpHelper.promise already turns the call
        // into a promise of the HTTP answer.
        return HttpHelper.promise(serviceAccess.error(conferenceId, new IRestApiConferenceAccess.MediaEngineExceptionBody(exception)), ServerErrorOrigin.REPORT_MEDIA);
    }
}
