// Video SDK request (missing from the SDK copy): the participants invited to a conference, from its status.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.events.sdk.ConferenceParticipantsInvitedResult;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GetConferenceStatus extends AbstractPromiseable<ConferenceParticipantsInvitedResult, IRestApiOutConference> {
    public GetConferenceStatus(ConferenceService service, MediaDeviceService mediaDeviceService,
                               IRestApiOutConference endPoint, ConferenceInformation information, EventBus eventBus) {
        super(service, mediaDeviceService, endPoint, information, eventBus);
    }

    @Override
    public Promise<ConferenceParticipantsInvitedResult> createPromise(IRestApiOutConference endPoint) {
        return new Promise<>(solver -> HttpHelper.enqueue(endPoint.getConferenceStatus(getInformation().getConference().getId()),
                (response, body, error) -> {
                    if (null != error) {
                        solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.UNDEFINED));
                        return;
                    }
                    List<Participant> participants = new ArrayList<>();
                    if (null != body) for (ConferenceUser user : body.getConferenceUsers())
                        participants.add(new Participant(user.getUserId(), user.getParticipantInfo()));
                    solver.resolve(new ConferenceParticipantsInvitedResult(participants));
                }));
    }
}
