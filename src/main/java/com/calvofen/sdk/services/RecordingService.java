/*
 * Keeps recording state in step with the event bus and starts or stops recording on the current
 * conference. Status updates arrive through onEvent, which rebuilds the conference's recording
 * information and the isRecording flag. The start and stop methods each build a promiseable from
 * the conference service, the media device service, the recording REST service and the event bus,
 * and return its promise.
 */
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.json.RecordingStatusUpdatedEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v1.RecordingStatus;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.services.conference.promises.StartRecordingPromiseable;
import com.calvofen.sdk.services.conference.promises.StopRecordingPromiseable;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Manage the recording of a current active conference.
 */
@Annotate
public class RecordingService extends AbstractCalvofenService {

    private static final String TAG = "RecordingService";

    /**
     * Set true only when the last accepted update reported RECORDING; any other accepted status
     * clears it.
     */
    private boolean isRecording = false;

    private boolean isICERestartEnabled = false;


    /**
     * Create new recording service
     *
     * @param holder environment params
     */
    @NoDocumentation
    public RecordingService(SdkEnvironmentHolder holder) {
        super(holder);
        // Without this registration the subscribed onEvent below would never receive status
        // updates.
        registerEventBus();
    }

    /**
     * Update the recording information of the conference from the received status
     */
    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onEvent(RecordingStatusUpdatedEvent recordingStatusUpdatedEvent) {
        ConferenceService conferenceService = CalvofenSDK.conference();
        // The conference is looked up before the participant check, so this lookup runs even for
        // updates that are then ignored.
        Conference conference = conferenceService.getConferenceInformation(recordingStatusUpdatedEvent.conferenceId).getConference();

        // Updates from a participant the conference service cannot find are dropped, leaving both
        // the flag and the conference unchanged.
        if (null == conferenceService.findParticipantById(recordingStatusUpdatedEvent.participantId)) {
            return;
        }

        Conference.RecordingInformation recordingInformation = new Conference.RecordingInformation();
        // Enum valueOf throws if the received string matches no constant name exactly.
        RecordingStatus recordingStatus = RecordingStatus.valueOf(recordingStatusUpdatedEvent.recordingStatus);

        // Only RECORDING counts as recording; every other status is stored as NOT_RECORDING with
        // no start time or participant.
        if (recordingStatus == RecordingStatus.RECORDING) {
            isRecording = true;
            recordingInformation.setStartRecordTimestamp(new Date(recordingStatusUpdatedEvent.timeStamp));
            recordingInformation.setRecordingStatus(RecordingStatus.RECORDING);
            recordingInformation.setRecordingParticipant(recordingStatusUpdatedEvent.participantId);
        } else {
            isRecording = false;
            recordingInformation.setStartRecordTimestamp(null);
            recordingInformation.setRecordingStatus(RecordingStatus.NOT_RECORDING);
            recordingInformation.setRecordingParticipant(null);
        }

        // The whole recording information object is replaced, not merged.
        conference.setRecordingInformation(recordingInformation);
    }

    /**
     * Start the recording
     */
    public Promise<Boolean> start() {
        ConferenceService conferenceService = CalvofenSDK.conference();
        // Recording targets the current conference, whatever conference the caller last handled.
        StartRecordingPromiseable startRecordingPromiseable =
                new StartRecordingPromiseable(conferenceService, CalvofenSDK.mediaDevice(), getService(IRestApiRecording.class), conferenceService.getCurrentConference(), getEventBus());
        return startRecordingPromiseable.createPromise();
    }

    /**
     * Stop the recording
     */
    public Promise<Boolean> stop() {
        ConferenceService conferenceService = CalvofenSDK.conference();
        StopRecordingPromiseable stopRecordingPromiseable =
                new StopRecordingPromiseable(conferenceService, CalvofenSDK.mediaDevice(), getService(IRestApiRecording.class), conferenceService.getCurrentConference(), getEventBus());
        return stopRecordingPromiseable.createPromise();
    }
}
