/*
 * Asks the server to remove one participant from a conference and resolves true when the request
 * succeeds.
 */
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

public class KickPromise extends AbstractPromiseable<Boolean, IRestApiConferenceAccess> {
    private final String TAG = KickPromise.class.getSimpleName();
    private final String conferenceId;
    private final Participant participant;

    public KickPromise(ConferenceService conferenceService,
                       MediaDeviceService mediaDeviceService, IRestApiConferenceAccess access,
                       ConferenceInformation information, EventBus eventBus,
                       String conferenceId, Participant participant) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
        this.participant = participant;
        this.conferenceId = conferenceId;
    }

    @Override
    public Promise<Boolean> createPromise(IRestApiConferenceAccess serviceAccess) {
        return new Promise<>(solver -> {
            // A null conferenceId rejects before any request is built, so participant is not read
            // in that case.
            if (null == conferenceId) {
                Promise.reject(solver, new IllegalStateException("You're not in a conference"));
                return;
            }

            // participant must be non-null here, because its id is read to build the request.
            HttpHelper.enqueue(serviceAccess.kick(conferenceId, participant.getId()),
                    (response, body, error) -> {
                        if (null != error) {
                            // Transport and server errors are converted by HttpHelper, which tags
                            // them with the KICK origin.
                            solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.KICK));
                        } else {
                            // The response body is not inspected, so a successful kick carries no
                            // details beyond true.
                            solver.resolve(Boolean.TRUE);
                        }
                    });
        });
    }
}
