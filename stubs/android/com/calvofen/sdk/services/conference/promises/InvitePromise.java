// Video SDK request (missing from the SDK copy): invites participants, with their permissions, to a conference; gives
// the invited participants as the conference now holds them.
package com.calvofen.sdk.services.conference.promises;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.HttpHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class InvitePromise extends AbstractPromiseable<List<Participant>, IRestApiConferenceAccess> {
    private final String conferenceId;
    private final List<ParticipantInvited> invited;

    public InvitePromise(ConferenceService service, MediaDeviceService mediaDeviceService,
                         IRestApiConferenceAccess access, ConferenceInformation information, EventBus eventBus,
                         String conferenceId, List<ParticipantInvited> invited) {
        super(service, mediaDeviceService, access, information, eventBus);
        this.conferenceId = conferenceId;
        this.invited = null == invited ? new ArrayList<>() : invited;
    }

    @Override
    public Promise<List<Participant>> createPromise(IRestApiConferenceAccess access) {
        return new Promise<>(solver -> HttpHelper.enqueue(access.invite(conferenceId, invited), (response, body, error) -> {
            if (null != error) {
                solver.reject(HttpHelper.manageThrowableOrServerError(error, ServerErrorOrigin.UNDEFINED));
                return;
            }
            Conference conference = getConferenceInformation(conferenceId).getConference();
            List<Participant> participants = new ArrayList<>();
            for (ParticipantInvited one : invited) {
                String externalId = null == one.getParticipant() ? null : one.getParticipant().getExternalId();
                for (Participant participant : conference.getParticipants())
                    if (null != externalId && null != participant.getInfo() && externalId.equals(participant.getInfo().getExternalId()))
                        participants.add(participant);
            }
            solver.resolve(participants);
        }));
    }
}
