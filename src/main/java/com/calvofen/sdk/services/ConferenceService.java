/*
 * Drives one client's conference lifecycle: creating, joining, listening to and leaving
 * conferences, starting and stopping local and remote media, and reacting to server events
 * received on the EventBus. The current conference is tracked by its id in mConferenceId, and the
 * per-conference records are looked up in the ConferenceInformationHolder; most methods resolve
 * "current" through that id, so whatever sets or clears it decides what later calls act on.
 * Joining runs joinConferenceInternalPackage, then initMedia, onConferenceResumedInternal,
 * handleAnswer, createAnswerForPeerThreaded and finally answer, which posts the local SDP answer
 * to the REST API. Failures and server-side endings go through closeMedia, which releases the
 * media engine and resets the current id. Participant pushes go through
 * onParticipantAddedOrUpdated, which updates the participant list, the conference status machine
 * and the telecom timeout.
 */
package com.calvofen.sdk.services;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.android.media.errors.CreateAnswerError;
import com.calvofen.android.media.errors.CreatePeerConnectionError;
import com.calvofen.android.media.errors.DvcError;
import com.calvofen.android.media.errors.IceCandidateError;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.MediaStreamError;
import com.calvofen.android.media.errors.RemoteDescriptionError;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.authent.models.DeviceType;
import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.events.error.HttpException;
import com.calvofen.sdk.events.error.ParticipantAddedErrorEvent;
import com.calvofen.sdk.events.error.PermissionRefusedEvent;
import com.calvofen.sdk.events.promises.NotInConferenceException;
import com.calvofen.sdk.events.promises.ParticipantAddedErrorEventException;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.events.restapi.ResumeConference;
import com.calvofen.sdk.events.sdk.ConferenceHistoryResult;
import com.calvofen.sdk.events.sdk.ConferenceParticipantQualityUpdatedEvent;
import com.calvofen.sdk.events.sdk.ConferenceParticipantsInvitedResult;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.events.sdk.IncomingCallEvent;
import com.calvofen.sdk.events.sdk.PermissionsUpdatedEvent;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.events.sdk.StopScreenShareAnswerEvent;
import com.calvofen.sdk.events.sdk.WebSocketExpandedStateChangeEvent;
import com.calvofen.sdk.events.success.ConferenceUpdated;
import com.calvofen.sdk.events.success.SubscribedConferenceUpdatedEvent;
import com.calvofen.sdk.events.v2.ParticipantAddedEvent;
import com.calvofen.sdk.events.v2.ParticipantUpdatedEvent;
import com.calvofen.sdk.events.v2.StreamRemovedEvent;
import com.calvofen.sdk.events.websocket.RenegociationEndedEvent;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitiliazedException;
import com.calvofen.sdk.exceptions.WebSocketError;
import com.calvofen.sdk.json.ConferenceDestroyedPush;
import com.calvofen.sdk.json.ConferenceEnded;
import com.calvofen.sdk.json.ConferencePermission;
import com.calvofen.sdk.json.InvitationReceivedEvent;
import com.calvofen.sdk.json.JoinParameters;
import com.calvofen.sdk.json.OfferCreated;
import com.calvofen.sdk.json.OwnConferenceCreated;
import com.calvofen.sdk.json.OwnConferenceParticipantSwitch;
import com.calvofen.sdk.json.ParticipantAdded;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.json.ParticipantKicked;
import com.calvofen.sdk.json.ParticipantUpdated;
import com.calvofen.sdk.json.QualityUpdated;
import com.calvofen.sdk.json.UpdateTokenEvent;
import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.media.peer.SdpDescription;
import com.calvofen.sdk.media.peer.SdpMessage;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.v1.ConferenceInfos;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.ConferenceType;
import com.calvofen.sdk.models.v1.ConferenceUser;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v1.RestParticipant;
import com.calvofen.sdk.models.v2.ParticipantType;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiMedia;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.network.endpoints.IRestApiSimulcast;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.push.center.invitation.InvitationBundle;
import com.calvofen.sdk.push.center.management.PushConferenceDestroyed;
import com.calvofen.sdk.push.center.subscription.event.InvitationReceivedNotificationEvent;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.services.builders.ConferenceCreateOptions;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.builders.ConferenceListenOptions;
import com.calvofen.sdk.services.conference.AudioProcessing;
import com.calvofen.sdk.services.conference.ConferenceConfigurations;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;
import com.calvofen.sdk.services.conference.DvcsAudioLevelAggregator;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.information.LocalConferenceType;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.GetConferenceHistoryPromiseable;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatus;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatusPromiseable;
import com.calvofen.sdk.services.conference.promises.InvitePromise;
import com.calvofen.sdk.services.conference.promises.JoinPromise;
import com.calvofen.sdk.services.conference.promises.KickPromise;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.ReplayPromise;
import com.calvofen.sdk.services.conference.promises.ReportMediaEngineExceptionPromise;
import com.calvofen.sdk.services.conference.promises.SimulcastPromiseable;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopVideoPromise;
import com.calvofen.sdk.services.conference.promises.SubscribeConferenceEventPromiseable;
import com.calvofen.sdk.services.conference.promises.SubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeConferenceEventPromiseable;
import com.calvofen.sdk.services.conference.promises.UnsubscribeForCallStartPromiseable;
import com.calvofen.sdk.services.conference.promises.UpdatePermissionsPromise;
import com.calvofen.sdk.services.conference.promises.VideoForwardingPromiseable;
import com.calvofen.sdk.services.media.MediaState;
import com.calvofen.sdk.services.simulcast.ParticipantQuality;
import com.calvofen.sdk.utils.AndroidManifest;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.ConferenceUtils;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.MediaAPI;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.sdk.utils.ParticipantUtils;
import com.calvofen.sdk.utils.PromiseQueueManager;
import com.calvofen.sdk.utils.Validate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Contains all the conference logic
 */
@Annotate
public class ConferenceService extends AbstractCalvofenService {
    /**
     * A level strictly above this value counts as speech in isSpeaking and
     * currentParticipantSpeaker; for example 0.0015 qualifies while exactly 0.001 does not.
     */
    public static final double AUDIO_LEVEL_TRESHOLD = 0.001;
    public static boolean STREAM_LISTENER_LOG = false;

    static final String TAG = ConferenceService.class.getSimpleName();
    /**
     * Set to true at the start of a join and again when a resumed conference is restored, and set
     * back to false by closeMedia and by a failed join. It is kept apart from mConferenceId, so a
     * conference id can stay current while this flag is false.
     */
    private boolean mInConference = false;
    /**
     * Assigned EventBus.getDefault() in the constructor, so posts made through this field and
     * through EventBus.getDefault() reach the same bus.
     */
    EventBus mEventBus;

    /**
     * Prevents listen while conference join promise is in progress
     */
    private ReentrantLock joinLock = new ReentrantLock();

    /**
     * Key of the current conference in the information holder; getCurrentConference returns null
     * while it is null. It is written by joins, setConference, OwnConferenceCreated, handleAnswer
     * and setCurrentConferenceIfNotInPreviousConference, and cleared by closeMedia.
     */
    private String mConferenceId = null;
    private Context mContext;
    /**
     * Public field named after its type; it carries the telecom timeout, the telecom alias prefix
     * and the isDefaultVideo, isDefaultOnSpeaker and isICERestartEnabled switches read throughout
     * this class.
     */
    public final ConferenceConfigurations ConferenceConfigurations = new ConferenceConfigurations();
    final SessionService sessionService;

    private final MediaDeviceService mediaDeviceService;
    private final AudioService audioService;

    /**
     * Cached pool used by createAnswerForPeerThreaded so that building an SDP answer does not run
     * on the thread that received the offer, which for EventBus handlers here is the main thread.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    /**
     * Set by sendTimeoutCallbacks and cancelled by removeTimeoutCallbacks; it is not cleared
     * afterwards, so onParticipantAddedOrUpdated can still ask the last runnable whether it
     * already fired.
     */
    private TimeoutRunnable timeoutRunnable = null;

    /**
     * Handed to createMedia as the engine's stream listener; it looks participants up through
     * findParticipantById, so it only resolves participants of the current conference.
     */
    private FakeMediaStreamWrapper mediaStreamListener = new FakeMediaStreamWrapper(
            this::findParticipantById,
            new ConferenceHideListener(this)
    );

    /**
     * The conferenceTimeout becomes the telecom waiting timeout in milliseconds; passing -1
     * disables the timer in sendTimeoutCallbacks. The stream listener is registered on the bus
     * before the automatic telecom prefix is read from the manifest metadata, and the prefix stays
     * null when that metadata key is absent.
     */
    @NoDocumentation
    public ConferenceService(SdkEnvironmentHolder holder,
                             long conferenceTimeout,
                             SessionService sessionService,
                             MediaDeviceService mediaDeviceService,
                             AudioService audioService) {
        super(holder);

        this.ConferenceConfigurations.TelecomWaitingForParticipantTimeout = conferenceTimeout;

        this.mEventBus = EventBus.getDefault();
        this.mContext = holder.getApplicationContext();
        this.sessionService = sessionService;
        this.mediaDeviceService = mediaDeviceService;
        this.audioService = audioService;

        // register the streamListener
        mediaStreamListener.register(mEventBus);

        //read the metadata to init or not the automatic telecom mode
        this.ConferenceConfigurations.automaticTelecomModePrefix = AndroidManifest.readMetadata(mContext, "calvofen_automatic_telecom_conference_alias_prefix", null);

        registerEventBus();

        // The audio-level aggregator singleton is attached to this service's bus; audioLevel and
        // isSpeaking query it later with the current conference.
        DvcsAudioLevelAggregator.instance.register(getEventBus());
        ConferenceWarnVideoIssue.instance.register();
    }

    /**
     * Brings local media in line with the permission set of the current conference after a token
     * update. Each missing permission among SEND_AUDIO, SEND_VIDEO and SHARE_SCREEN stops the
     * matching local capture if it is running and records the stopped state; with no current
     * conference nothing happens, and with no media engine each case only logs.
     */
    private void adjustLocalStateAfterConferencePermissionsUpdate() {
        ConferenceInformation currentConference = getCurrentConference();

        if (currentConference == null) return;

        Set<ConferencePermission> updatedPermissions = currentConference.getConferencePermissions();

        MediaEngine media = mediaDeviceService.getMedia();

        // The recorded audio state changes only after stopAudio returns; if the engine throws, the
        // state stays as it was and the exception goes to tryReportMediaException.
        if (!updatedPermissions.contains(ConferencePermission.SEND_AUDIO)) {
            try {
                if (media == null) {
                    Log.d(TAG, "stopAudio: media is null");
                } else if (!MediaState.STOPPED.equals(currentConference.getAudioState())) {
                    media.stopAudio();

                    getConferenceInformationHolder().setAudioState(currentConference,
                            MediaState.STOPPED,
                            getEventBus());
                }
            } catch (MediaEngineException e) {
                e.printStackTrace();
                tryReportMediaException(e);
            }
        }

        // Unlike the audio case, the running-state check comes first here, so a conference whose
        // video is already STOPPED skips the engine call entirely.
        if (!MediaState.STOPPED.equals(currentConference.getVideoState())
                && (!updatedPermissions.contains(ConferencePermission.SEND_VIDEO))) {
            Log.d(TAG, "Stopping local video - SEND_VIDEO permission removed");
            if (media == null) {
                Log.d(TAG, "stopVideo: media is null");
            } else {
                media.stopVideo();

                // Clearing the own-video request keeps the conference record from reporting that
                // local video is still wanted after the permission loss.
                currentConference.setRequestedOwnVideo(false);
                getConferenceInformationHolder().setVideoState(currentConference,
                        MediaState.STOPPED,
                        getEventBus());
            }
        }

        // Listeners receive StopScreenShareAnswerEvent(true) so they learn that the share ended
        // because of the permission change and not through a user action.
        if (currentConference.isScreenShareOn() && !updatedPermissions.contains(ConferencePermission.SHARE_SCREEN)) {
            Log.d(TAG, "Stopping screen share - SHARE_SCREEN permission removed");
            if (media == null) {
                Log.d(TAG, "stopScreenCapturer: media is null");
            } else {
                media.stopScreenCapturer();

                currentConference.setScreenShareOn(false);
                getEventBus().post(new StopScreenShareAnswerEvent(true));
            }
        }
    }

    /**
     * In telecom mode a call lasts only as long as the other side stays: when another participant
     * of the current conference leaves or declines, the local participant leaves too. For example,
     * with own id "A", an event naming "B" triggers leave(), while an event naming "A", an empty
     * id or a different conference id does nothing.
     */
    private void checkForTelecomEvent(String conferenceId, String participantId) {
        ConferenceInformation currentConference = getCurrentConference();
        Log.d(TAG, "checkForTelecomEvent: having currentConference ? " + currentConference);

        if (currentConference != null && currentConference.isTelecomMode()) {
            Conference conference = currentConference.getConference();
            if (conferenceId != null && conferenceId.equals(conference.getId())) {
                // The own id is read from the preferences here rather than from the session
                // service; a null own id disables the automatic leave.
                String ownId = CalvofenPreferences.id();
                // another participant left or declined : the telecom conference is left
                if (!TextUtils.isEmpty(participantId) && ownId != null && !ownId.equals(participantId)) {
                    leave().then(result -> {
                        Log.d(TAG, "onCall: conference left since declined/left event");
                    }).error(error -> Log.e(TAG, "onError: conference left since declined/left event", error));
                }
            }
        } else {
            Log.d(TAG, "checkForTelecomEvent: not a telecom mode");
        }
    }

    /**
     * Cancel the timeout mechanism ( useful for telecom calls )
     *
     * @return the current conference service
     */
    public ConferenceService cancelTimeout() {
        // Returns this so the call can be chained with other calls on the service.
        removeTimeoutCallbacks();

        return this;
    }

    /**
     * Reinitialize all the stored conferences information
     */
    @NoDocumentation
    public void clearConferencesInformation() {
        getConferenceInformationHolder().clearConferencesInformation();
    }

    @NoDocumentation
    public Participant createParticipant(String conferenceId,
                                         String participantId,
                                         ParticipantInfo info) {
        return new Participant(conferenceId, info);
    }

    /**
     * Resets local media for the current conference: audio and video are recorded STOPPED, own
     * video and screen share are cleared and the state becomes LEFT. It then gives up audio focus,
     * detaches and shuts down the stream listener and releases the engine. The in-conference flag
     * and the current id are cleared whether or not an engine existed, and the returned promise
     * settles with the release result, or with FALSE when there was no engine.
     */
    @NoDocumentation
    public Promise<Boolean> closeMedia() {
        return new Promise<>(solver -> {
            MediaSDK media = mediaDeviceService.getMedia();
            Promise<Boolean> promise;

            if (media != null) {
                ConferenceInformation information = getCurrentConference();
                if (information != null) {
                    ConferenceInformationHolder conferenceInformationHolder = getConferenceInformationHolder();
                    conferenceInformationHolder.setVideoState(information, MediaState.STOPPED, getEventBus());
                    conferenceInformationHolder.setAudioState(information, MediaState.STOPPED, getEventBus());
                    information.setRequestedOwnVideo(false);
                    information.setScreenShareOn(false);
                    information.setConferenceState(ConferenceStatus.LEFT);
                }

                // Audio focus is abandoned, the media route reset and the audio service disabled
                // in one chain before the engine is released.
                audioService.abandonAudioFocusRequest().setMediaRoute().disable();

                media.unsetStreamListener();
                mediaStreamListener.unregister(mEventBus);
                mediaStreamListener.onShutdown();
                promise = mediaDeviceService.releaseMedia();
            } else {
                promise = Promise.resolve(Boolean.FALSE);
            }

            setIsInConference(false);
            mConferenceId = null;
            // The listener is registered again after onShutdown so it keeps receiving bus events
            // for the next conference.
            mediaStreamListener.register(mEventBus);

            // The release promise itself is handed to the solver, so the caller sees the outcome
            // of releaseMedia rather than an immediate value.
            solver.resolve(promise);
        });
    }

    /**
     * Turns an offer received over REST into a local answer. It resolves TRUE once the answer has
     * been posted, FALSE when there is no offer SDP or when any later step fails, and rejects only
     * when no media engine exists. The local side acts as master when the offer id equals the own
     * participant id.
     */
    @NoDocumentation
    public Promise<Boolean> createMediaAnswer(String offerId, OfferDescription sdp, List<OfferCandidate> candidates) {
        return new Promise<>(solver -> {
            MediaSDK media = mediaDeviceService.getMedia();
            // Empty defaults keep sdpValue and type non-null even when no offer description was
            // given.
            String sdpValue = "";
            String type;
            if (sdp != null) {
                sdpValue = sdp.sdp;
                type = sdp.type;
            } else {
                type = "";
            }

            if (media == null) {
                Promise.reject(solver, new MediaEngineException("media is null"));
                return;
            }

            // A null offer description is treated as having nothing to receive: local video is
            // stopped and the promise resolves FALSE instead of failing.
            if (sdp == null) {
                stopVideo().execute();
                Log.d(TAG, "onCall: unable to start video, are you a listener?");
                solver.resolve(Boolean.FALSE);
                return;
            }

            mediaDeviceService.updateSDP(sdpValue);
            SdpDescription description = new SdpDescription(type, sdpValue);

            List<SdpCandidate> list = new ArrayList<>();
            if (candidates != null) {
                // Each candidate's mLine string goes through Integer.parseInt, so it must hold a
                // decimal index such as "0"; a null candidate list simply yields no candidates.
                for (OfferCandidate candidate : candidates) {
                    list.add(new SdpCandidate(
                            candidate.getMid(),
                            Integer.parseInt(candidate.getmLine()),
                            candidate.getSdp()
                    ));
                }
            }

            // The answer is built on the executor and then sent with answer(); the offer id serves
            // both as the peer id and for the master check.
            createAnswerForPeerThreaded(media, offerId, description.ssrc, description, list,
                    offerId.equals(sessionService.getParticipantId()))
                    .then((ThenPromise<SdpMessage, Integer>) message -> answer(offerId, message))
                    .then(result -> {
                        solver.resolve(Boolean.TRUE);
                    })
                    .error(error -> {
                        // ParticipantAddedErrorEventException wraps a ready-made error event,
                        // which is posted on the bus; any other error is only printed. In both
                        // cases the error is offered to tryReportMediaException and the caller
                        // gets FALSE.
                        if (error instanceof ParticipantAddedErrorEventException) {
                            mEventBus.post(((ParticipantAddedErrorEventException) error).event);
                        } else {
                            error.printStackTrace();
                        }
                        tryReportMediaException(error);
                        solver.resolve(Boolean.FALSE);
                    });
        });
    }

    @NoDocumentation
    public ConferenceInformation getCurrentConference() {
        // The field is copied once so the null check and the lookup use the same id even if
        // another thread changes it in between.
        String conferenceId = mConferenceId;
        if (conferenceId == null) return null;

        return getConferenceInformation(conferenceId);
    }

    /**
     * Explicitly answer the conference given a remote answer object and the related peer id.
     *
     * @param pid             the remote participant id
     * @param sdpMessageOther the remote answer
     * @return a promise holding the result of the operation
     */
    @NoDocumentation
    public Promise<Integer> answer(String pid, SdpMessage sdpMessageOther) {
        // Sends the local SDP answer for one peer to the REST API. The checks run in order: the
        // REST service must exist, a conference must be current and the message must not be null.
        // The promise resolves with the HTTP code only when it is exactly 200; a 204, for
        // instance, rejects with an event whose message is "204", and a missing response without a
        // transport error maps to code 0 and rejects with "0".
        return new Promise<>(solver -> {
            IRestApiMedia service = getService(IRestApiMedia.class);
            if (service == null) {
                Promise.reject(solver, new CalvofenSDKNotInitiliazedException());
                return;
            }

            if (mConferenceId == null) {
                Promise.reject(solver, new NotInConferenceException());
                return;
            }

            if (sdpMessageOther == null) {
                Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent("Invalid message")));
                return;
            }

            Log.d("SDKMEDIA", "answer: peer := " + pid + " message := " + sdpMessageOther);

            HttpHelper.enqueue(service.answerConference(mConferenceId, pid, sdpMessageOther.getDescription()),
                    (response, body, error) -> {
                        int code = Opt.of(response).then(response1 -> response1.code()).or(0);
                        if (error != null) {
                            HttpException.dumpErrorResponse(response);
                            Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent(handleError(error))));
                        } else if (200 != code) {
                            Promise.reject(solver, new ParticipantAddedErrorEventException(new ParticipantAddedErrorEvent("" + code)));
                        } else {
                            solver.resolve(code);
                        }
                    });
        });
    }

    @NoDocumentation
    public ConferenceInformation getConferenceInformation(String conferenceId) {
        return getConferenceInformationHolder().getInformation(conferenceId);
    }

    /**
     * Updates the holder entry for a conference id: the access token is replaced only when one is
     * given, the id is always written, and the alias is overwritten when a new alias is given or
     * none is stored yet. For example, a stored alias "team" with a null new alias stays "team".
     */
    @NoDocumentation
    public ConferenceInformation createOrSetConferenceWithParams(String conferenceId, String conferenceAlias, String accessToken) {
        Log.d(TAG, "createOrSetConferenceWithParams: set conference id := " + conferenceId);
        ConferenceInformation information = getConferenceInformation(conferenceId);

        if (accessToken != null) {
            information.setConferenceAccessToken(new AccessToken(accessToken));
        }

        Conference conference = information.getConference();
        conference.setConferenceId(conferenceId);

        if (conferenceAlias != null || conference.getAlias() == null) {
            conference.setConferenceAlias(conferenceAlias);
        }
        return information;
    }

    @NoDocumentation
    public ConferenceInformation createOrSetConferenceWithParams(CreateConferenceResult result) {
        // The owner token from the creation result becomes the conference access token, and isNew
        // is copied onto the conference model.
        ConferenceInformation information = createOrSetConferenceWithParams(result.conferenceId, result.conferenceAlias, result.ownerToken);
        information.getConference().setNew(result.isNew);
        return information;
    }

    /**
     * Joins the given conference as a BROADCASTER through the common join path.
     */
    public Promise<Conference> broadcast(Conference conference) {
        return join(new ConferenceJoinOptions.Builder(conference).setConferenceParticipantType(ConferenceParticipantType.BROADCASTER).build());
    }

    @Deprecated
    @NoDocumentation
    public Promise<Conference> join(Conference conference) {
        // Joins as a NORMAL participant through the options-based join.
        return join(new ConferenceJoinOptions.Builder(conference).setConferenceParticipantType(ConferenceParticipantType.NORMAL).build());
    }

    /**
     * Joins as a LISTENER through the options-based join.
     */
    public Promise<Conference> listen(Conference conference) {
        return join(new ConferenceJoinOptions.Builder(conference).setConferenceParticipantType(ConferenceParticipantType.LISTENER).build());
    }

    /**
     * Get a conference current level
     *
     * @param participant the participant we want to get the current audio level.
     * @return the current audio level of the given participant
     */
    public double audioLevel(Participant participant) {
        // A null participant or a participant without an id reads as silent (0.0).
        if (null != participant && null != participant.getId())
            return audioLevel(participant.getId());
        return 0.0D;
    }

    /**
     * Get a conference current level
     *
     * @param pid the id of the participant we want to get the current audio level.
     * @return the current audio level of the given participant
     */
    @MediaAPI
    @NoDocumentation
    public double audioLevel(String pid) {
        // Reads the aggregated level for the current conference and clamps it to the range 0 to 1:
        // NaN becomes 0.0, 1.3 becomes 1.0, -0.2 becomes 0.0 and 0.4 is returned unchanged.
        Validate.runningOnUiThread();
        if (pid == null) return 0;

        double level = DvcsAudioLevelAggregator.instance.audioLevel(getConference(), pid);

        if (Double.isNaN(level))
            return 0.0D;

        if (level > 1.0D)
            return 1.0D;

        if (level <= 0.0D)
            return 0.0D;

        return level;
    }

    @Deprecated // in favor of create()
    @NoDocumentation
    public Promise<Conference> create(String conferenceAlias) {
        // Deprecated convenience that builds create options holding only the alias.
        return create(new ConferenceCreateOptions.Builder().setConferenceAlias(conferenceAlias).build());
    }

    @Deprecated // in favor of create()
    @NoDocumentation
    public Promise<Conference> create(String conferenceAlias,
                                      MetadataHolder metadataHolder,
                                      ParamsHolder paramsHolder) {
        // Deprecated convenience that carries the alias, metadata and parameters holders into
        // create options.
        return create(new ConferenceCreateOptions.Builder()
                .setConferenceAlias(conferenceAlias)
                .setMetadataHolder(metadataHolder)
                .setParamsHolder(paramsHolder)
                .build());
    }

    /**
     * The creation promise receives the current conference record as it is at call time, together
     * with the REST access service and the values unpacked from the options.
     */
    public Promise<Conference> create(ConferenceCreateOptions createOptions) {
        return new CreateConferencePromiseable(this,
                mediaDeviceService,
                sessionService,
                getService(IRestApiConferenceAccess.class),
                getCurrentConference(),
                getEventBus(),
                createOptions.getConferenceAlias(),
                createOptions.getMetadataHolder(),
                createOptions.getParamsHolder())
                .createConferencePromise();
    }

    @Deprecated
    @NoDocumentation
    public Promise<Conference> join(String conferenceId) {
        return join(new ConferenceJoinOptions.Builder(conferenceId).setConferenceParticipantType(ConferenceParticipantType.NORMAL).build());
    }

    /**
     * A null options object gives the id "", so the holder entry for "" is passed to JoinPromise;
     * the options are still passed on as given.
     */
    public Promise<Conference> join(ConferenceJoinOptions conferenceJoinOptions) {
        String conferenceId = Opt.of(conferenceJoinOptions).then(conferenceJoinOptions1 -> conferenceJoinOptions1.getConferenceId()).or("");

        return new JoinPromise(this,
                audioService,
                sessionService,
                mediaDeviceService,
                getService(IRestApiConferenceAccess.class, this),
                getConferenceInformation(conferenceId),
                getEventBus(),
                conferenceId,
                conferenceJoinOptions).createPromise();
    }

    /**
     * @param conferenceJoinOptions conferenceJoinOptions
     * @param information           information
     * @return a promise
     */
    @NoDocumentation
    public Promise<Conference> joinConferenceInternalPackage(ConferenceJoinOptions conferenceJoinOptions,
                                                             ConferenceInformation information) {
        // Performs the actual join once JoinPromise has prepared it. The conference is marked
        // current and JOINING before the REST call, so pushes that arrive during the request
        // resolve against it. After the server accepts, the telecom mode is decided, media is
        // initialised, the state becomes JOINED and the server's resume data is restored. Any
        // failure releases media and rejects with the original error or its mapped HTTP error.
        return new Promise<>(solver -> {
            IRestApiConferenceAccess service = getService(IRestApiConferenceAccess.class, this);
            if (service == null) {
                Promise.reject(solver, new CalvofenSDKNotInitiliazedException());
                return;
            }

            String conferenceId = information.getConference().getId();
            // A pending telecom timeout from an earlier call is cancelled so it cannot fire
            // against this join.
            removeTimeoutCallbacks();
            Log.d(TAG, "joining " + conferenceId);

            // The flag and the current id are set before the request so that answer() and the push
            // handlers treat this conference as current.
            setIsInConference(true);
            mConferenceId = conferenceId;
            information.setConferenceState(ConferenceStatus.JOINING);
            preInitMedia();

            Constraints constraints = conferenceJoinOptions.getConstraints();
            // When video is on by default, a false video constraint is switched to true on the
            // options' own constraints object, so the request and the later media creation both
            // see video enabled.
            if (!constraints.video && ConferenceConfigurations.isDefaultVideo) {
                Log.d(TAG, "joinConferenceInternalPackage: forcing video ! given video constraints were false but isDefaultVideo = on");
                constraints.video = true;
            }

            // Only a video join records STARTING here; audio state is set later by initMedia.
            if (constraints.video) {
                getConferenceInformationHolder().setVideoState(information, MediaState.STARTING, getEventBus());
            }

            Conference conference = information.getConference();
            // Listeners are told about the conference before the network call, with the state the
            // conference model reports at this point.
            mEventBus.post(new ConferenceStatusUpdatedEvent(conference, conference.getState()));

            Integer maxVideoForwarding = conferenceJoinOptions.getMaxVideoForwarding();
            // The join request carries the device type, the listener flag, the optional maximum
            // video forwarding (which may be null) and the constraints; HTTP errors are tagged
            // with the JOIN origin.
            HttpHelper.promise(service.join(conferenceId,
                    new JoinParameters(DeviceType.ANDROID, information.isListener(), maxVideoForwarding, constraints)),
                    ServerErrorOrigin.JOIN)
                    .then((ThenPromise<HttpHelper.HttpAnswer<ResumeConference>, Conference>) answer -> {
                        try {
                            // A missing answer or body is turned into an exception so the single
                            // catch below rejects the chain uniformly.
                            if (answer == null) {
                                throw new NullPointerException("Unable to join the conference");
                            }
                            ResumeConference resumeConference = (ResumeConference) answer.object;
                            if (resumeConference == null) {
                                throw new NullPointerException("Unable to join the conference");
                            }

                            // The server's id and alias are written to the holder entry; the token
                            // is left untouched because null is passed.
                            createOrSetConferenceWithParams(resumeConference.getConferenceId(), resumeConference.getConferenceAlias(), null);

                            String automaticTelecomModePrefix = ConferenceConfigurations.automaticTelecomModePrefix;
                            // The current record is read back through mConferenceId, so if the id
                            // was cleared meanwhile the join fails with NotInConferenceException.
                            ConferenceInformation current = getCurrentConference();
                            if (current == null) {
                                throw new NotInConferenceException();
                            }
                            current.getConference().setMetadata(resumeConference.getMetadata());

                            // A telecom attempt needs a configured non-empty alias prefix from the
                            // manifest metadata.
                            boolean telecomAttempt = automaticTelecomModePrefix != null && !TextUtils.isEmpty(automaticTelecomModePrefix);
                            Log.d(TAG, "onSuccess: trying to join conference, will an attempt to be telecom be made ? " + telecomAttempt);

                            boolean isDolbyVoice = information.getConference().isDolbyVoice();
                            boolean isListener = information.isListener();
                            // Non-listeners need microphone permission: without it a
                            // PermissionRefusedEvent is posted, a media stream error is offered
                            // for reporting and the join fails before any media is created.
                            if (!isListener && !Validate.hasMicrophonePermissions(context)) {
                                Log.d(TAG, "the app does not seem to have mic permission, disabling mic");
                                getEventBus().post(new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE));
                                postMediaStreamError("No microphone permission granted");
                                throw new MediaEngineException("Permission issue, please resolve");
                            }

                            // The constraints are adjusted against the granted permissions and the
                            // listener role before they reach initMedia.
                            ConferenceUtils.checkAndUpdateConstraints(constraints, context, information.getConferencePermissions(), isListener);

                            // initMedia returns false when engine creation throws, which aborts
                            // the join through the catch below.
                            if (!initMedia(constraints, isDolbyVoice)) {
                                throw new MediaEngineException("onCall: InitMedia failed... new state = left");
                            }

                            // Telecom mode is set only when the returned alias starts with the
                            // prefix; with prefix "tel_", the alias "tel_42" enables it and "room"
                            // does not.
                            if (telecomAttempt && !TextUtils.isEmpty(resumeConference.getConferenceAlias())
                                    && resumeConference.getConferenceAlias().startsWith(automaticTelecomModePrefix)) {
                                Log.d(TAG, "onSuccess: the conference is now in telecom mode");
                                current.setTelecomMode(true);
                            } else {
                                Log.d(TAG, "onSuccess: the prefix does not match - if the telecom mode is required, it must be done programmatically at this point");
                            }

                            // JOINED must be set before the resume step, because
                            // updateConferenceFromParticipants only moves on to FIRST_PARTICIPANT
                            // from JOINED.
                            current.setConferenceState(ConferenceStatus.JOINED);
                            return onConferenceResumedInternal(resumeConference);
                        } catch (Throwable e) {
                            return Promise.reject(e);
                        }
                    })
                    .then(solver::resolve)
                    .error(error -> {
                        // The failed conference is captured and marked ERROR before media is
                        // closed; closeMedia then records LEFT on the current record, but the
                        // status event below still carries ERROR explicitly.
                        setIsInConference(false);
                        Conference failedConference = information.getConference();
                        information.setConferenceState(ConferenceStatus.ERROR);

                        // The rejection is delivered only after media is closed. An HttpException
                        // is first mapped by handleConferenceHttpError for the JOIN origin, and
                        // the status event carries the mapped error when there is one. If
                        // closeMedia itself fails, the join rejects with that failure and no
                        // status event is posted.
                        closeMedia().then(result -> {
                            Throwable handled;
                            if (error instanceof HttpException) {
                                handled = ConferenceUtils.handleConferenceHttpError((HttpException) error, ServerErrorOrigin.JOIN);
                                Promise.reject(solver, handled);
                            } else {
                                solver.reject(error);
                                handled = null;
                            }

                            getEventBus().post(new ConferenceStatusUpdatedEvent(failedConference, ConferenceStatus.ERROR,
                                    handled != null ? handled : error));
                        }).error(solver::reject);
                    });
        });
    }

    @Deprecated
    @NoDocumentation
    public Promise<Conference> listen(String conferenceId) {
        // Deprecated id-based listen, routed through the options-based join with the LISTENER
        // type.
        return join(new ConferenceJoinOptions.Builder(conferenceId).setConferenceParticipantType(ConferenceParticipantType.LISTENER).build());
    }

    @Deprecated
    @NoDocumentation
    public Promise<Conference> broadcast(String conferenceId) {
        // Deprecated id-based broadcast, routed through the options-based join with the
        // BROADCASTER type.
        return join(new ConferenceJoinOptions.Builder(conferenceId).setConferenceParticipantType(ConferenceParticipantType.BROADCASTER).build());
    }

    /**
     * Rebuilds listen options as join options; the maximum video forwarding and the access token
     * are copied only when present, and the type is forced to LISTENER.
     */
    public Promise<Conference> listen(ConferenceListenOptions conferenceJoinOptions) {
        ConferenceJoinOptions.Builder builder = new ConferenceJoinOptions.Builder(conferenceJoinOptions.getConference());
        if (conferenceJoinOptions.getMaxVideoForwarding() != null) {
            builder = builder.setMaxVideoForwarding(conferenceJoinOptions.getMaxVideoForwarding());
        }
        if (conferenceJoinOptions.getAccessToken() != null) {
            builder = builder.setConferenceAccessToken(conferenceJoinOptions.getAccessToken());
        }
        return join(builder.setConferenceParticipantType(ConferenceParticipantType.LISTENER).build());
    }

    @NoDocumentation
    public Promise<Conference> demo() {
        // Asks the server for a demo conference and listens to it. A missing response body makes
        // the listen use the id "", and a null error is replaced by an IllegalStateException so
        // the caller always receives a Throwable.
        return new Promise<>(solver -> {
            IRestApiConferenceAccess service = getService(IRestApiConferenceAccess.class);
            if (service == null) {
                Promise.reject(solver, new CalvofenSDKNotInitiliazedException());
                return;
            }

            HttpHelper.promise(service.demo(), ServerErrorOrigin.UNDEFINED)
                    .then((ThenPromise<HttpHelper.HttpAnswer<CreateConferenceResult>, Conference>) answer ->
                            listen(Opt.of((CreateConferenceResult) answer.object).then(result -> result.conferenceId).or("")))
                    .then(solver::resolve)
                    .error(error -> Promise.reject(solver, Opt.of(error).or(new IllegalStateException())));
        });
    }

    /**
     * Moves the current id to the given conference unless another conference is already in
     * progress. For example, while in conference "A", passing "B" leaves "A" current; when not in
     * a conference, or when the current id is null or already "B", the id becomes "B".
     */
    @NoDocumentation
    public void setCurrentConferenceIfNotInPreviousConference(ConferenceInformation information) {
        String conferenceId = information.getConference().getId();
        boolean inConference = isInConference();
        String currentConferenceId = mConferenceId;
        boolean sameOrNoConference = currentConferenceId == null || currentConferenceId.equals(conferenceId);

        if (conferenceId != null && (!inConference || sameOrNoConference)) {
            mConferenceId = conferenceId;
        }
    }

    @NoDocumentation
    public boolean initMedia(Constraints constraints, boolean isDolbyVoice) {
        ConferenceInformation information = getCurrentConference();

        Validate.notNull(mContext, "mContext");
        Validate.notNull(sessionService.getParticipantId(), "participant id");
        Validate.notNull(information, "The conference is not set");

        if (null == mediaDeviceService.getMedia()) {
            try {
                // The audio service is enabled before the engine is created.
                audioService.enable();

                this.mediaDeviceService.createMedia(context,
                        sessionService.getParticipantId(),
                        mediaStreamListener,
                        isDolbyVoice,
                        constraints.video,
                        constraints.audio);

                getConferenceInformationHolder().setAudioState(information,
                        constraints.audio ? MediaState.STARTED : MediaState.STOPPED,
                        getEventBus());
            } catch (IllegalStateException e) {
                e.printStackTrace();

                return false;
            } catch (MediaEngineException e) {
                e.printStackTrace();

                return false;
            }
        }

        return true;
    }

    @NoDocumentation
    public Context getContext() {
        return mContext;
    }

    @MediaAPI
    public Promise<Boolean> stopVideo() {
        return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                new StopVideoPromise(this,
                        mediaDeviceService,
                        getService(IRestApiAudioVideo.class),
                        getCurrentConference(),
                        getEventBus(),
                        getConferenceInformationHolder())
                        .createPromise()
                        .then(result -> {
                            solver.resolve(result);
                            runnable.run();
                        })
                        .error(error -> {
                            solver.reject(error);
                            runnable.run();
                        })));
    }

    public Promise<Boolean> stopAudio() {
        // Unlike stopVideo, local audio stop is not placed in the operation queue.
        return new StopAudioPromise(this,
                mediaDeviceService,
                getService(IRestApiAudioVideo.class),
                getCurrentConference(),
                getEventBus(),
                getConferenceInformationHolder()).createPromise();
    }

    @MediaAPI
    public Promise<Boolean> startVideo() {
        // Uses the camera context's default facing to choose between the front and back camera.
        return startVideo(mediaDeviceService.getCameraContext().isDefaultFrontFacing());
    }

    @MediaAPI
    @NoDocumentation
    public Promise<Boolean> startVideo(boolean isFrontCamera) {
        // A recorded video issue fails the call at once: the exception is posted again and the
        // promise rejects with it, without entering the queue.
        Throwable ex = ConferenceWarnVideoIssue.instance.exception;
        if (null != ex) {
            return new Promise<>(solver -> {
                ConferenceWarnVideoIssue.instance.postException();
                Promise.reject(solver, ex);
            });
        }

        // Queued like stopVideo, with the camera choice passed to StartVideoPromise.
        return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                new StartVideoPromise(this,
                        mediaDeviceService,
                        getService(IRestApiAudioVideo.class),
                        getCurrentConference(),
                        getEventBus(),
                        isFrontCamera,
                        getConferenceInformationHolder())
                        .createPromise()
                        .then(result -> {
                            solver.resolve(result);
                            runnable.run();
                        })
                        .error(error -> {
                            solver.reject(error);
                            runnable.run();
                        })));
    }

    public Promise<Boolean> startAudio() {
        // Starts local audio directly, outside the operation queue.
        return new StartAudioPromise(this,
                mediaDeviceService,
                getService(IRestApiAudioVideo.class),
                getCurrentConference(),
                getEventBus(),
                getConferenceInformationHolder()).createPromise();
    }

    /**
     * Retrieve the conference on the server.
     *
     * @return a Promise containing a ConferenceStatus if the API returns it.
     */
    public Promise<ConferenceStatusResult> getConferenceStatus(String conferenceId) {
        // Looks up the conference's holder entry by id and queries the out-of-conference REST API
        // for its status.
        return new GetConferenceStatusPromiseable(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @NoDocumentation
    public Promise<Boolean> subscribeForCall(String conferenceId) {
        // Subscribes to the start of the given conference through the out-of-conference REST API.
        return new SubscribeForCallStartPromiseable(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @NoDocumentation
    public Promise<Boolean> unSubscribeFromCall(String conferenceId) {
        // Undoes subscribeForCall for the given conference.
        return new UnsubscribeForCallStartPromiseable(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    //Simulcast

    /**
     * Send the requested qualities for the given participants
     *
     * @param preferences array of preferences to apply
     * @return a promise resolved when the action is over
     */
    public Promise<Boolean> simulcast(List<ParticipantQuality> preferences) {
        // Sends the quality preferences for the current conference through the simulcast REST API.
        return new SimulcastPromiseable(this,
                mediaDeviceService,
                getService(IRestApiSimulcast.class),
                getCurrentConference(),
                getEventBus(),
                preferences).createPromise();
    }

    @NoDocumentation
    public void removeTimeoutCallbacks() {
        TimeoutRunnable runnable = timeoutRunnable;
        if (runnable != null) {
            runnable.setCanceled(true);
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @NoDocumentation
    public void sendTimeoutCallbacks() {
        if (ConferenceConfigurations.TelecomWaitingForParticipantTimeout != -1) {
            timeoutRunnable = new TimeoutRunnable(this, mEventBus, ConferenceConfigurations.TelecomWaitingForParticipantTimeout);
            handler.postDelayed(timeoutRunnable, ConferenceConfigurations.TelecomWaitingForParticipantTimeout);
        }
    }

    /**
     * @return true if the current participant is in a conference
     */
    public boolean isInConference() {
        return mInConference;
    }

    @NoDocumentation
    public void setIsInConference(boolean isInConference) {
        mInConference = isInConference;
    }

    /**
     * Leave a conference.
     *
     * @return Promise resolved when the participant has left.
     */
    public Promise<Boolean> leave() {
        // The leave promise is created at call time against the current conference, and the
        // conference id is captured before any asynchronous step. Without the telemetry debug flag
        // the leave result is forwarded directly. With the flag, a client dump is taken first and
        // uploaded after the leave has been chained.
        return new Promise<>(solver -> {
            Promise<Boolean> promise = new LeavePromise(this,
                    mediaDeviceService,
                    getService(IRestApiConferenceAccess.class),
                    getCurrentConference(),
                    getEventBus()).createPromise();

            String confId = Opt.of(getConference())
                    .then(conference -> conference.getId())
                    .orNull();

            // Forwards the leave outcome to the caller; it is run exactly once on each path below.
            Runnable chainer = () -> promise.then(solver::resolve).error(solver::reject);

            if (!TelemetryService.dolbyVoiceDebug) {
                chainer.run();
                return;
            }

            // in debug mode, a dump is created and uploaded while leaving
            createDvcDump().then(dvcClientDump -> {
                // The leave is chained before the file is written so writing and uploading never
                // delay leaving.
                chainer.run();
                // A dump without a conference id cannot be attributed to a report, so it is
                // released and not uploaded.
                if (confId == null && dvcClientDump != null) {
                    dvcClientDump.release();
                    return;
                }
                if (dvcClientDump == null) return;

                // The dump is written to a file and then uploaded; uploadClientReport releases the
                // dump whether the upload succeeds or fails.
                createFileDump(confId, dvcClientDump)
                        .then((ThenPromise<File, Boolean>) file -> uploadClientReport(confId, dvcClientDump, file))
                        .then(result -> {
                            Log.d(TAG, "onCall: report sent");
                        })
                        .error(Throwable::printStackTrace);
            }).error(error -> {
                // A failed dump does not block the leave: the error is printed, offered for
                // reporting and the leave proceeds.
                Log.d(TAG, "onError: issue while creating report but, continue anyway");
                error.printStackTrace();
                tryReportMediaException(error);
                chainer.run();
            });
        });
    }

    /**
     * Create a DVC client dump for the current conference
     *
     * @return a promise resolved with the dump
     */
    public Promise<DvcClientDump> createDvcDump() {
        // Runs on the background poster and needs both a media engine and a current conference;
        // otherwise it rejects with IllegalStateException.
        return new Promise<>(solver -> postBackground(() -> {
            MediaEngine media = mediaDeviceService.getMedia();
            if (media != null && isLive()) {
                media.createDvcClientDump().then(solver::resolve).error(solver::reject);
            } else {
                Promise.reject(solver, new IllegalStateException("Can't dump outside of conference"));
            }
        }));
    }

    /**
     * Write the given dump into a temporary file of the cache directory
     *
     * @return a promise resolved with the written file
     */
    public Promise<File> createFileDump(String conferenceId, DvcClientDump dump) {
        // Writes the dump buffer from its position to its limit into a temporary file in the app
        // cache directory. File.createTempFile places generated characters between the
        // "dvc_dump_<millis>" prefix and the "dump" suffix, so concurrent dumps get distinct
        // names. A null buffer rejects before any file is created.
        return new Promise<>(solver -> postBackground(() -> {
            ByteBuffer buffer = Opt.of(dump.buffer()).orNull();
            String dumpConferenceId = Opt.of(getConference()).then(conference -> conference.getId()).orNull();

            if (buffer == null) {
                Promise.reject(solver, new IllegalStateException("Invalid dump file result, discarding upload"));
                return;
            }

            File cacheDir = getContext().getCacheDir();
            File file;
            try {
                file = File.createTempFile("dvc_dump_" + System.currentTimeMillis(), "dump", cacheDir);
                // The stream is closed in finally so the file handle is released even when the
                // write throws; an IOException rejects with that exception.
                FileOutputStream stream = new FileOutputStream(file);
                try {
                    FileChannel channel = stream.getChannel();
                    channel.write(buffer);
                } finally {
                    stream.close();
                }
            } catch (IOException e) {
                solver.reject(e);
                e.printStackTrace();
                return;
            }

            solver.resolve(file);
        }));
    }

    /**
     * Upload the given dump file as a client report. The dump is released afterwards.
     *
     * @return a promise that will be resolved when the operation is over
     */
    @NoDocumentation
    public Promise<Boolean> uploadClientReport(String conferenceId, DvcClientDump dvcClientDump, File outputFile) {
        // The dump is released once the telemetry upload settles, on both outcomes. The promise
        // resolves true only when the answer exists and its holder is Boolean true; a null answer
        // resolves false.
        return new Promise<>(solver -> {
            mediaDeviceService.getMedia();
            CalvofenSDK.telemetry().upload(conferenceId, outputFile)
                    .then(answer -> {
                        dvcClientDump.release();
                        solver.resolve(answer != null && (Boolean) answer.holder);
                    })
                    .error(error -> {
                        dvcClientDump.release();
                        solver.reject(error);
                    });
        });
    }

    /**
     * Obtain the local stats for the current conference
     *
     * @return local stats per connected peer
     */
    public java.util.Map<String, JSONArray> localStats() {
        // Builds a map from participant id to that participant's local stats as JSON. Participants
        // without an id are skipped, and a participant whose stats throw is left out without
        // affecting the others.
        HashMap<String, JSONArray> localStats = new HashMap<>();

        List<Participant> participantList = getParticipants();
        LocalStatsService localStatsService = CalvofenSDK.localStats();

        for (Participant participant : participantList) {
            if (null != participant.getId()) {
                try {
                    localStats.put(participant.getId(), localStatsService.getLocalStats(participant.getId()).toJson());
                } catch (Exception e) {

                }
            }
        }

        return localStats;
    }

    /**
     * Obtain the alarm like status from DVC
     *
     * @return the current status for the conference
     */
    public HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus() {
        // Returns an empty map when no media engine exists.
        return Opt.of(mediaDeviceService.getMedia())
                .then(media -> media.getAlarmsStatus())
                .or(new HashMap<>());
    }

    /**
     * Check if the given participant is speaking using a volume threshold of 0.001.
     *
     * @param participant the participant to check
     * @return true if this participant is speaking.
     */
    @MediaAPI
    public boolean isSpeaking(Participant participant) {
        // Without an engine or a current conference nobody counts as speaking. Otherwise a clamped
        // level above the threshold answers true at once, and quieter participants fall back to
        // the aggregator's active-speaker scoring.
        MediaEngine mediaEngine = mediaDeviceService.getMedia();
        Conference conference = getConference();

        if (null == mediaEngine || null == conference) {
            return false;
        }

        // hybrid approach here:
        // aggregates the sound level
        double level = audioLevel(participant);
        if (level > AUDIO_LEVEL_TRESHOLD) return true;

        // else use the scoring method
        return DvcsAudioLevelAggregator.instance.isActiveSpeaker(conference, participant);
    }

    /**
     * Check if the given participant is speaking using a volume threshold of 0.001.
     *
     * @param participant the participant to check
     * @return true if this participant is speaking.
     */
    @Deprecated // in favor of isSpeaking(Participant)
    @MediaAPI
    public boolean isParticipantSpeaking(Participant participant) {
        return isSpeaking(participant);
    }

    /**
     * Compute the current speaker out of a set of object
     *
     * @return the participant the most likely to speak
     */
    @MediaAPI
    @NoDocumentation
    public Participant currentParticipantSpeaker() {
        // Picks the loudest remote participant above the threshold, skipping the local user,
        // mixers, participants without an id and those not locally active. With levels 0.0005,
        // 0.02 and 0.3 the 0.3 participant wins; because the comparison is strict, the first of
        // equal levels is kept, and null is returned when nobody exceeds 0.001.
        MediaEngine mediaEngine = mediaDeviceService.getMedia();
        Conference conference = getConference();

        if (null == mediaEngine || null == conference) {
            return null;
        }

        List<Participant> participants = conference.getParticipants();

        if (participants.size() == 0) return null;

        Participant candidate = null;
        double best = .0;
        for (Participant participant : participants) {
            if (!participant.isLocallyActive()
                    || null == participant.getId()
                    || participant.getId().equals(sessionService.getParticipantId())
                    || ParticipantType.isMixer(participant)
            )
                continue;

            double current = audioLevel(participant);
            if (current > AUDIO_LEVEL_TRESHOLD) {
                if (current > best) {
                    best = current;
                    candidate = participant;
                }
            }
        }

        return candidate;
    }

    /**
     * Get the Id of the current speaker
     *
     * @return the id of the current speaker
     */
    @MediaAPI
    @NoDocumentation
    public String currentSpeaker() {
        // Id of the participant chosen by currentParticipantSpeaker, or null when there is none.
        Participant participant = currentParticipantSpeaker();
        return participant == null ? null : participant.getId();
    }

    @Deprecated
    public Promise<Boolean> decline(String conferenceId) {
        // Delegates declining the invitation to the notification service.
        return CalvofenSDK.notification().decline(conferenceId);
    }

    /**
     * Get a conference current level
     *
     * @param participant the participant we want to get the current audio level.
     * @return the current audio level of the given participant
     */
    @Deprecated // in favor of audioLevel()
    public double getLevel(Participant participant) {
        return audioLevel(participant);
    }

    /**
     * Return if a participant is muted or not
     *
     * @param participant the participant we want to know the mute state
     * @return true is muted
     */
    @MediaAPI
    @Deprecated // in favor of isMuted()
    public boolean isMuted(Participant participant) {
        // A null participant maps to "". The local participant is answered from the local mute
        // state, anyone else from the engine's per-peer state, and with no engine the answer is
        // muted (true).
        String pid = Opt.of(participant)
                .then(participantInfo -> participantInfo.getId())
                .or("");

        if (pid.equals(sessionService.getParticipantId()))
            return isMuted();
        else {
            return Opt.of(mediaDeviceService.getMedia())
                    .then(mediaEngine -> mediaEngine.isMuted(pid))
                    .or(Boolean.TRUE);
        }
    }

    /**
     * Set the mute state for the participant
     *
     * @param pid    participant (or null for self)
     * @param isMute set the mute state to true or false
     * @return true if the action was taken or false if not
     */
    @MediaAPI
    public boolean mute(Participant pid, boolean isMute) {
        // A participant whose id matches the own id is handled by the local mute(boolean). For a
        // remote participant the call returns false in conferences whose model reports
        // isDolbyVoice(); otherwise the engine is asked to mute the id and true is returned,
        // including when no engine exists.
        String id = Opt.of(pid).then(participant -> participant.getId()).or("");
        if (id.equals(sessionService.getParticipantId()))
            return mute(isMute);
        else {
            ConferenceInformation information = getCurrentConference();
            MediaEngine mediaEngine = Opt.of(mediaDeviceService)
                    .then(MediaDeviceService::getMedia)
                    .orNull();

            if (null != information && information.getConference().isDolbyVoice()) {
                return false;
            }

            if (null != mediaEngine) {
                mediaEngine.mute(id);
            }

            return true;
        }
    }

    /**
     * No longer supported, nothing is done
     *
     * @param pid    participant id
     * @param isMute the requested mute state
     * @return always false
     */
    @Deprecated
    @NoDocumentation
    public boolean muteParticipant(String pid, boolean isMute) {
        return false;
    }

    /**
     * No longer supported, nothing is done
     *
     * @param pid the participant to apply the change to
     * @param x   the position to set on X
     * @param y   the position to set on Y
     * @return always false
     */
    @Deprecated
    @MediaAPI
    @NoDocumentation
    public boolean setParticipantPosition(String pid, double x, double y) {
        return false;
    }

    /**
     * Check if the local audio is muted
     *
     * @return true if muted or false if not
     */
    @MediaAPI
    public boolean isMuted() {
        // Reports muted (true) when there is no engine.
        return Opt.of(mediaDeviceService.getMedia())
                .then(MediaEngine::isMuted)
                .or(Boolean.TRUE);
    }

    /**
     * Set the local audio mute state
     *
     * @param isMuted the mute state to set
     * @return true if the mute state was effectively applied
     */
    @MediaAPI
    public boolean mute(boolean isMuted) {
        // get the audioengine
        MediaEngine engine = Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();

        // quick check
        if (null != engine) {
            try {
                if (!isMuted && engine.isMuted()) {
                    if (!Validate.hasMicrophonePermissions(context)) {
                        //If we don't have permissions, dispatch error event
                        getEventBus().post(
                                new PermissionRefusedEvent(PermissionRefusedEvent.Permission.MICROPHONE)
                        );
                        return false;
                    }

                    // unmute operation
                    engine.unMute();
                } else if (isMuted) {
                    // mute operation
                    engine.mute();
                }
            } catch (MediaEngineException e) {
                tryReportMediaException(e);
                return false;
            }
        }

        return true;
    }

    /**
     * Check if the local audio output is muted
     *
     * @return true if output muted or false if not
     */
    @MediaAPI
    public boolean isOutputMuted() {
        // Reports the output as muted (true) when there is no engine.
        return Opt.of(mediaDeviceService.getMedia())
                .then(MediaEngine::isOutputMuted)
                .or(Boolean.TRUE);
    }

    /**
     * Get the current audio processing in effect
     *
     * @return the current audio processing mode
     */
    @MediaAPI
    public AudioProcessing getAudioProcessing() {
        // Transparent mode reads as ENVIRONMENT; without an engine the mode reads as VOICE.
        boolean isTransparent = Opt.of(mediaDeviceService.getMedia())
                .then(MediaEngine::isTransparentMode)
                .or(Boolean.FALSE);

        return isTransparent ? AudioProcessing.ENVIRONMENT : AudioProcessing.VOICE;
    }

    /**
     * Setup the audio processing for the transparent mode
     *
     * @return true if we were able to update the audio processing in effect or not
     */
    @MediaAPI
    public boolean setAudioProcessing(AudioProcessing processing) {
        // ENVIRONMENT turns transparent mode on; any other value, including null, turns it off.
        // Returns false when no engine exists or when the engine throws, after offering the
        // exception for reporting.
        MediaEngine engine = Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();
        if (null == engine) return false;

        try {
            engine.setTransparentMode(AudioProcessing.ENVIRONMENT.equals(processing));
            return true;
        } catch (Exception e) {
            tryReportMediaException(e);
            return false;
        }
    }

    /**
     * Unmute or mute the local output
     *
     * @param isMuted mute state to set
     * @return true if the mute state was effectively applied
     */
    @MediaAPI
    public boolean muteOutput(boolean isMuted) {
        // Without an engine nothing is applied and true is returned; otherwise the engine's own
        // result is returned.
        MediaEngine engine = Opt.of(mediaDeviceService).then(MediaDeviceService::getMedia).orNull();

        if (null != engine) return engine.muteOutput(isMuted);
        else return true;
    }

    public Promise<Boolean> videoForwarding(int maxVideoForwarding, List<Participant> participants) {
        // Unlike the other promise builders here, the media device service is taken from the SDK
        // singleton rather than from this service's field.
        return new VideoForwardingPromiseable(this,
                CalvofenSDK.mediaDevice(),
                getService(IRestApiConferenceAccess.class),
                getCurrentConference(),
                getEventBus(),
                maxVideoForwarding,
                participants).createPromise();
    }

    /**
     * Get the current maxVideoForwarding value for the current conference
     *
     * @return the current value or null
     */
    public Integer getMaxVideoForwarding() {
        // Null when there is no current conference or no video-forwarding record on it.
        return Opt.of(getCurrentConference())
                .then(conferenceInformation -> conferenceInformation.getVideoForwarding())
                .then(videoForwarding -> videoForwarding.maxVideoForwarding)
                .orNull();
    }

    @NoDocumentation
    public boolean isVideoPossiblyEnabled(Participant participant) {
        return isVideoPossiblyEnabled(participant.getId());
    }

    @NoDocumentation
    public boolean isVideoPossiblyEnabled(String participantId) {
        // False when there is no current conference or the id is null; otherwise the forwarding
        // record decides.
        ConferenceInformation conferenceInformation = getCurrentConference();
        if (conferenceInformation == null || participantId == null)
            return false;
        return conferenceInformation.getVideoForwarding().isVideoPossiblyEnabled(participantId);
    }

    @NoDocumentation
    public boolean isLive() {
        // Liveness means a current conference record exists, which is checked independently of the
        // in-conference flag.
        return getConference() != null;
    }

    @NoDocumentation
    public boolean isSDK() {
        return true;
    }

    @NoDocumentation
    public String getConferenceId() {
        return mConferenceId;
    }

    @NoDocumentation
    public Conference getConference(String conferenceId) {
        ConferenceInformation information = getConferenceInformation(conferenceId);
        return information.getConference();
    }

    public Conference getConference() {
        ConferenceInformation information = getCurrentConference();
        return information == null ? null : information.getConference();
    }

    public Promise<Conference> fetchConference(String conferenceId) {
        // Resolves at once from the local holder entry; no request is made.
        return Promise.resolve(getConferenceInformation(conferenceId).getConference());
    }

    public LocalConferenceType getConferenceType() {
        // NONE when there is no current conference.
        return Opt.of(getCurrentConference())
                .then(information -> information.getConferenceType())
                .or(LocalConferenceType.NONE);
    }

    @MediaAPI
    public Promise<Boolean> startVideo(Participant participant) {
        // A missing own id compares as "", so only a participant whose id is "" would take the
        // local path; any other participant goes through the queued remote-video start.
        String currentParticipantId = Opt.of(sessionService.getParticipantId()).or("");

        if (currentParticipantId.equals(participant.getId())) {
            return startVideo();
        } else {
            return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                    new StartRemoteVideoPromise(this,
                            mediaDeviceService,
                            getService(IRestApiAudioVideo.class),
                            getCurrentConference(),
                            getEventBus(),
                            getConferenceInformationHolder(),
                            participant)
                            .createPromise()
                            .then(result -> {
                                solver.resolve(result);
                                runnable.run();
                            })
                            .error(error -> {
                                solver.reject(error);
                                runnable.run();
                            })));
        }
    }

    @MediaAPI
    public Promise<Boolean> stopVideo(Participant participant) {
        // Same split as startVideo(Participant): the own participant uses the local stop, anyone
        // else a queued remote stop.
        String currentParticipantId = Opt.of(sessionService.getParticipantId()).or("");

        if (currentParticipantId.equals(participant.getId()))
            return stopVideo();
        else {
            return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                    new StopRemoteVideoPromise(this,
                            mediaDeviceService,
                            getService(IRestApiAudioVideo.class),
                            getCurrentConference(),
                            getEventBus(),
                            getConferenceInformationHolder(),
                            participant)
                            .createPromise()
                            .then(result -> {
                                solver.resolve(result);
                                runnable.run();
                            })
                            .error(error -> {
                                solver.reject(error);
                                runnable.run();
                            })));
        }
    }

    @MediaAPI
    public Promise<Boolean> startAudio(Participant participant) {
        // The own participant goes to the unqueued local startAudio; remote participants are
        // queued like remote video.
        String currentParticipantId = Opt.of(sessionService.getParticipantId()).or("");

        if (currentParticipantId.equals(participant.getId()))
            return startAudio();
        else {
            return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                    new StartRemoteAudioPromise(this,
                            mediaDeviceService,
                            getService(IRestApiAudioVideo.class),
                            getCurrentConference(),
                            getEventBus(),
                            getConferenceInformationHolder(),
                            participant)
                            .createPromise()
                            .then(result -> {
                                solver.resolve(result);
                                runnable.run();
                            })
                            .error(error -> {
                                solver.reject(error);
                                runnable.run();
                            })));
        }
    }

    @MediaAPI
    public Promise<Boolean> stopAudio(Participant participant) {
        // The own participant goes to the unqueued local stopAudio; remote participants are
        // queued.
        String currentParticipantId = Opt.of(sessionService.getParticipantId()).or("");

        if (currentParticipantId.equals(participant.getId()))
            return stopAudio();
        else {
            return new Promise<>(solver -> PromiseQueueManager.instance.enqueue(runnable ->
                    new StopRemoteAudioPromise(this,
                            mediaDeviceService,
                            getService(IRestApiAudioVideo.class),
                            getCurrentConference(),
                            getEventBus(),
                            getConferenceInformationHolder(),
                            participant)
                            .createPromise()
                            .then(result -> {
                                solver.resolve(result);
                                runnable.run();
                            })
                            .error(error -> {
                                solver.reject(error);
                                runnable.run();
                            })));
        }
    }

    public Participant findParticipantById(String participantId) {
        // Null when there is no current conference or the id is not in it.
        return Opt.of(getConference())
                .then(conference -> conference.findParticipantById(participantId))
                .orNull();
    }

    public Promise<Boolean> kick(Participant participant) {
        // Rejects when there is no current conference or the participant is not in it; otherwise
        // the kick promise is handed to the solver, so the caller receives the kick's outcome.
        return new Promise<>(solver -> {
            Conference conference = getConference();
            if (conference == null) {
                solver.reject(new IllegalStateException("You're not in a conference"));
                return;
            }

            if (conference.findParticipantById(participant.getId()) == null) {
                solver.reject(new IllegalStateException("Participant is not in the conference"));
                return;
            }

            solver.resolve(new KickPromise(this,
                    mediaDeviceService,
                    getService(IRestApiConferenceAccess.class),
                    getCurrentConference(),
                    getEventBus(),
                    conference.getId(),
                    participant).createPromise());
        });
    }

    /**
     * Update conference permissions. Please note that this might modify the current conference state once received by the websocket.
     *
     * @param participants list of participants to updated
     * @return promise resolved a boolean indicating the success or not of the operation
     */
    public Promise<Boolean> updatePermissions(List<ParticipantPermissions> participants) {
        // Sends the permission changes only; local media is not adjusted here but in the
        // UpdateTokenEvent handler, when a token update for the current conference arrives.
        return new Promise<>(solver -> solver.resolve(new UpdatePermissionsPromise(this,
                mediaDeviceService,
                getService(IRestApiConferenceAccess.class),
                getCurrentConference(),
                getEventBus(),
                participants).createPromise()));
    }

    @Deprecated
    @NoDocumentation
    public Promise<List<Participant>> inviteWithPermissions(String conferenceId, List<ParticipantInvited> permissions) {
        // Before inviting, known participants whose external id matches an invitee, compared
        // without case (for example "ABC" and "abc"), get that invitee's name and avatar. Any
        // failure in this refresh is printed and the invitation still goes out.
        return new Promise<>(solver -> {
            List<Participant> participants = getParticipants();

            // refresh the name and avatar of the already known participants
            if (permissions != null) {
                try {
                    for (ParticipantInvited invited : permissions) {
                        ParticipantInfo info = invited.getParticipant();
                        if (info != null && info.getExternalId() != null) {
                            String externalId = Opt.of(info).then(participantInfo -> participantInfo.getExternalId()).orNull();
                            for (Participant participant : participants) {
                                String participantExternalId = Opt.of(participant)
                                        .then(participant1 -> participant1.getInfo())
                                        .then(participantInfo -> participantInfo.getExternalId())
                                        .orNull();
                                if (participantExternalId != null && participantExternalId.equalsIgnoreCase(externalId)) {
                                    participant.updateIfNeeded(info.getName(), info.getAvatarUrl());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            solver.resolve(new InvitePromise(this,
                    mediaDeviceService,
                    getService(IRestApiConferenceAccess.class),
                    getCurrentConference(),
                    getEventBus(),
                    conferenceId,
                    permissions).createPromise());
        });
    }

    /**
     * Invite the given participants to the conference.
     *
     * @param conferenceId the conference id
     * @param infos        participants to invite
     * @return A promise with the list of invited participants, or an error
     */
    @Deprecated
    @NoDocumentation
    public Promise<List<Participant>> invite(String conferenceId, List<ParticipantInfo> infos) {
        // Each participant info becomes an invitation entry before delegating to
        // inviteWithPermissions.
        List<ParticipantInvited> invites = Map.map(infos, participantInfo -> new ParticipantInvited(participantInfo));
        return inviteWithPermissions(conferenceId, invites);
    }

    /**
     * Retrieve the invited participants of a conference on the server.
     *
     * @return a Promise containing the invited participants if the API returns it.
     */
    public Promise<ConferenceParticipantsInvitedResult> getInvitedParticipants(String conferenceId) {
        // The invited participants come from the out-of-conference REST API through the
        // GetConferenceStatus promise.
        return new GetConferenceStatus(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    /**
     * Retrieve the conference history on the server.
     *
     * @return a Promise containing a ConferenceHistoryResult if the API returns it.
     */
    @NoDocumentation
    public Promise<ConferenceHistoryResult> conferenceHistory(String conferenceId) {
        // Fetches the history of the given conference from the out-of-conference REST API.
        return new GetConferenceHistoryPromiseable(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                getConferenceInformation(conferenceId),
                getEventBus()).createPromise();
    }

    @Deprecated
    @NoDocumentation
    public Promise<Boolean> subscribe(String channelId) {
        // Deprecated channel subscription through the out-of-conference REST API.
        return new SubscribeConferenceEventPromiseable(this, mediaDeviceService, getService(IRestApiOutConference.class), channelId, getEventBus()).createPromise();
    }

    @Deprecated
    @NoDocumentation
    public Promise<Boolean> unSubscribe(String channelId) {
        // Deprecated counterpart of subscribe(String).
        return new UnsubscribeConferenceEventPromiseable(this,
                mediaDeviceService,
                getService(IRestApiOutConference.class),
                channelId,
                getEventBus())
                .createPromise();
    }

    @Deprecated
    @NoDocumentation
    public Promise<Conference> replay(String conferenceId, long timeInMs) {
        // Resolves the conference model from the holder by id and replays it from the given
        // offset.
        return replay(getConference(conferenceId), timeInMs);
    }

    /**
     * Replay the given conference
     *
     * @param conference   the conference to replay
     * @param offsetTimeMs the offset to start the replay at
     * @return A Promise resolved with the replayed conference
     */
    public Promise<Conference> replay(Conference conference, long offsetTimeMs) {
        // The REST service is obtained for that conference's record rather than the default one,
        // and the offset is passed in milliseconds.
        return new ReplayPromise(this,
                mediaDeviceService,
                getServiceForConference(getConferenceInformation(conference.getId()), IRestApiConferenceAccess.class),
                getConferenceInformation(conference.getId()),
                getEventBus(),
                conference.getId(),
                offsetTimeMs)
                .createPromise();
    }

    /**
     * Update the status of the participant of the current conference
     *
     * @param participantId the participant id
     * @param status        the updated status
     * @return the participant, or null if not in the participant list
     */
    @NoDocumentation
    public Participant updateConferenceParticipants(String participantId, ConferenceParticipantStatus status) {
        // Updates the status only when both a current conference and the participant exist;
        // otherwise nothing changes and null is returned.
        Participant participant = findParticipantById(participantId);
        Conference conference = getConference();

        if (null != participant && null != conference) {
            participant.updateStatus(status);
            return participant;
        } else {
            return null;
        }
    }

    /**
     * Throws and catches the error so a Throwable instance exists to pass to
     * tryReportMediaException.
     */
    public void postMediaStreamError(String reason) {
        try {
            throw new MediaStreamError(reason);
        } catch (MediaStreamError exception) {
            tryReportMediaException(exception);
        }
    }

    @NoDocumentation
    public void preInitMedia() {
        // Echo cancellation, noise suppression, audio focus and the speaker routing choice are set
        // up before the join request, ahead of media creation.
        audioService.enableAec(true);
        audioService.enableNoiseSuppressor(true);
        audioService.requestAudioFocus();
        audioService.checkDevicesToConnectOnConference(ConferenceConfigurations.isDefaultOnSpeaker);
    }

    @NoDocumentation
    public void joinLock() {
        try {
            joinLock.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NoDocumentation
    public void joinUnlock() {
        // Unlocking is skipped when nobody holds the lock; if another thread holds it, unlock
        // throws IllegalMonitorStateException, which is caught and printed here.
        try {
            if (joinLock.isLocked()) {
                joinLock.unlock();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NoDocumentation
    public void onParticipantCanceledScreenShare() {
        MediaEngine media = mediaDeviceService.getMedia();
        if (media != null) {
            media.stopScreenCapturer();
        }

        ConferenceInformation information = getCurrentConference();
        if (information != null) {
            information.setScreenShareOn(false);
        }
    }

    /**
     * Closes media only when the event is about the current conference. The id is taken from the
     * current record when it has one, falling back to mConferenceId; a missing record or a
     * different id resolves null and leaves media alone. Otherwise the given status is recorded,
     * media is closed, a status event with that status is posted and the record is returned, even
     * when closing fails, so callers never see a rejection.
     */
    private Promise<ConferenceInformation> closeMediaIfConferenceIsAvailable(String conferenceId, ConferenceStatus status) {
        //Sanity check, must clean resources only if this is the proper conference
        String confId = mConferenceId;
        ConferenceInformation potential = getCurrentConference();
        if (potential != null && !TextUtils.isEmpty(potential.getConference().getId()))
            confId = potential.getConference().getId();

        //Unexpected conference ID : return nothing
        if (potential == null || TextUtils.isEmpty(confId) || !confId.equals(conferenceId)) {
            Log.d(TAG, "onEvent: another conference has ended");
            return Promise.resolve(null);
        }

        potential.setConferenceState(status);
        return new Promise<>(solver -> closeMedia()
                .then(result -> {
                    mEventBus.post(new ConferenceStatusUpdatedEvent(potential.getConference(), status));
                    solver.resolve(potential);
                })
                .error(error -> {
                    mEventBus.post(new ConferenceStatusUpdatedEvent(potential.getConference(), status));
                    solver.resolve(potential);
                }));
    }

    /**
     * The engine call is submitted to the executor and hands the finished answer to the resolver
     * through its callback. A null engine or a MediaEngineException rejects instead.
     */
    private Promise<SdpMessage> createAnswerForPeerThreaded(MediaSDK mediaEngine,
                                                            String pid,
                                                            long ssrc,
                                                            SdpDescription sdpCandidate,
                                                            List<SdpCandidate> candidateList,
                                                            boolean isMaster) {
        return new Promise<SdpMessage>(resolver -> executorService.submit(() -> {
            if (!Opt.isNonNull(mediaEngine)) {
                Promise.reject(resolver, new MediaEngineException("MediaEngine is null in createAnswerForPeerThreaded"));
                return;
            }

            try {
                mediaEngine.createAnswerForPeer(pid, ssrc, sdpCandidate, candidateList, isMaster, resolver::resolve);
            } catch (MediaEngineException e) {
                resolver.reject(e);
            }
        }));
    }

    @NoDocumentation
    private Promise<Conference> handleAnswer(String conferenceId, String participantId, String externalId, String name, String avatarUrl, String device, boolean isMaster, OfferDescription offer, List<OfferCandidate> offerCandidates) {
        return new Promise<>(resolver -> {
            final MediaSDK mediaEngine = mediaDeviceService.getMedia();
            if (null == mediaEngine) {
                Promise.reject(resolver, new MediaEngineException("handleAnswer media is null"));
                return;
            }

            //Sanity check
            getConferenceInformation(conferenceId).getConference();
            // A conference id that differs from the current one is only logged; the answer is
            // still built and sent.
            if (!conferenceId.equals(mConferenceId)) {
                Log.d(TAG, "onCall: CONFERENCE IS NOT THE SAME ! ANSWER SHALL BE DISCARDED");
            }

            mediaDeviceService.updateSDP(offer.sdp);

            SdpDescription sdpCandidate = new SdpDescription(offer.type, offer.sdp);

            List<SdpCandidate> candidates = new ArrayList<>();
            for (OfferCandidate candidate : offerCandidates) {
                Log.d(TAG, "onCall: sdpcandidate " + candidate.getMid() + " " + candidate.getmLine());
                candidates.add(new SdpCandidate(
                        candidate.getMid(),
                        Integer.parseInt(candidate.getmLine()),
                        candidate.getSdp()
                ));
            }

            Log.d(TAG, "handleAnswer: offer := " + participantId + " " + externalId);
            Log.d("SDKMEDIA", "handleAnswer: " + participantId + " " + externalId + " " + sdpCandidate.ssrc);

            // The conference model is captured now so the participant update below targets this
            // conference even if the current one changes while the answer is built.
            Conference promiseConference = getConference();
            createAnswerForPeerThreaded(mediaEngine, participantId, sdpCandidate.ssrc, sdpCandidate, candidates, isMaster)
                    .then((ThenPromise<SdpMessage, Integer>) message -> {
                        // If the current id was cleared meanwhile, it is restored to this
                        // conference so answer() does not reject with NotInConferenceException.
                        if (mConferenceId == null) {
                            Log.d(TAG, "onMessage: INVALID CONFERENCE ID WHEN OFFER IS RECEIVED");
                            mConferenceId = conferenceId;
                        }

                        Participant participant = null;
                        // The scan keeps the last participant with a matching id.
                        for (Participant existing : promiseConference.getParticipants()) {
                            if (existing.getId() != null && existing.getId().equals(participantId)) {
                                participant = existing;
                            }
                        }

                        // The info is rebuilt from the offer's values, so an existing
                        // participant's name, external id and avatar are replaced by what the
                        // offer carried.
                        ParticipantInfo info = ParticipantUtils.createParticipantInfo(participantId, name, externalId, avatarUrl);
                        if (participant == null) {
                            promiseConference.updateParticipant(new Participant(participantId, info));
                        } else {
                            participant.setParticipantInfo(info);
                        }

                        setParticipantPosition(participantId, 0.0, 0.5);
                        return answer(participantId, message);
                    })
                    .then(result -> {
                        Log.d(TAG, "onSuccess: " + result);
                        // Resolves with the conference captured before the answer was built.
                        resolver.resolve(promiseConference);
                    })
                    .error(error -> {
                        if (error instanceof ParticipantAddedErrorEventException) {
                            mEventBus.post(((ParticipantAddedErrorEventException) error).event);
                        } else {
                            error.printStackTrace();
                        }
                        tryReportMediaException(error);
                        // The error is posted or printed, offered for reporting, and then rejects
                        // the promise.
                        resolver.reject(error);
                    });
        });
    }

    @NoDocumentation
    public void setConference(Conference conference) {
        mConferenceId = conference.getId();

        ConferenceInformation information = getCurrentConference();
        if (information != null) {
            information.setConference(conference);
        }
    }

    @NoDocumentation
    public void setConferenceAlias(String conferenceAlias) {
        // Does nothing when there is no current conference.
        Conference conference = getConference();
        if (conference != null) {
            conference.setConferenceAlias(conferenceAlias);
        }
    }

    /**
     * Restores the server's view of the conference after a join. The id becomes current, metadata,
     * id and alias are written, participants are restored and listeners notified. When the server
     * sent media description or candidates, the answer is negotiated through handleAnswer;
     * otherwise the conference resolves at once.
     */
    private Promise<Conference> onConferenceResumedInternal(ResumeConference resumeConference) {
        //Restore conference
        mConferenceId = resumeConference.getConferenceId();
        ConferenceInformation information = getCurrentConference();
        if (information == null) {
            return Promise.reject(new NotInConferenceException());
        }
        Conference conference = information.getConference();
        // Set the metadata of the conference
        conference.setMetadata(resumeConference.getMetadata());

        String conferenceId = resumeConference.getConferenceId();
        conference.setConferenceId(conferenceId);
        // The id is used as the alias first so the alias is never left unset; with id "c1" and no
        // alias from the server, the alias becomes "c1".
        conference.setConferenceAlias(resumeConference.getConferenceId());
        if (null != resumeConference.getConferenceAlias()) {
            conference.setConferenceAlias(resumeConference.getConferenceAlias());
        }

        //Restore participants
        information.participantsToConferenceParticipants(resumeConference.getParticipants());

        //Set context
        setIsInConference(true);
        // The status event is posted after the participant list is restored so listeners see the
        // restored participants.
        mEventBus.post(new ConferenceStatusUpdatedEvent(conference, conference.getState()));

        //Media state
        List<RestParticipant> participants = resumeConference.getParticipants();
        int size = participants != null ? participants.size() : -1;
        Log.d(TAG, "onConferenceResumedInternal: resuming with participants ? " + participants + " " + size);
        if (participants != null) {
            for (RestParticipant participant : participants) {
                Log.d(TAG, "onConferenceResumedInternal: call onParticipantAddedOrUpdated " + participant);
                ConferenceParticipantStatus status = ConferenceParticipantStatus.fromString(participant.getStatus());
                // Restored participants pass isAdded true, no type and no audio support, so
                // onParticipantAddedOrUpdated computes the audio flag as false and skips audio
                // handling for them.
                onParticipantAddedOrUpdated(conference.getId(), participant.getParticipantId(), participant.getParticipantInfo(), status, true, null, false);
            }
        }

        //Restore media
        if (resumeConference.getCandidates() != null || resumeConference.getDescription() != null) {
            Log.d(TAG, "onConferenceResumedInternal: having candidates and description");
            Opt<ParticipantInfo> opt = Opt.of(sessionService.getParticipantInfo());
            final String id = Opt.of(sessionService)
                    .then(sessionService1 -> sessionService1.getParticipantId())
                    .or("");
            final String name = opt.then(participantInfo -> participantInfo.getName()).orNull();
            final String externalId = opt.then(info -> info.getExternalId()).orNull();
            final String avatarUrl = opt.then(info -> info.getAvatarUrl()).orNull();

            return new Promise<>(resolver -> {
                handleAnswer(resumeConference.getConferenceId(), id, externalId, name, avatarUrl, "ANDROID", true, resumeConference.getDescription(), resumeConference.getCandidates())
                        .then(resolver::resolve)
                        .error(error -> {
                            // a media failure leaves the conference before rejecting
                            if (error instanceof MediaEngineException) {
                                leave().then(result -> {
                                    resolver.reject(error);
                                }).error(leaveError -> resolver.reject(error));
                            } else {
                                resolver.reject(error);
                            }
                        });
            });
        } else {
            Log.d(TAG, "onConferenceResumedInternal: candidates + description");
            return Promise.resolve(conference);
        }
    }

    /**
     * Applies one participant add or update to the given conference. Nothing happens when there is
     * no session participant id. The participant is updated in place or created, the conference
     * status is recomputed, audio handling and stream cleanup follow the status, and finally an
     * added or updated event is posted unless the telecom timeout has already fired.
     */
    private void onParticipantAddedOrUpdated(String conferenceId,
                                             String participantId,
                                             ParticipantInfo info,
                                             ConferenceParticipantStatus status,
                                             boolean isAdded,
                                             String participantType,
                                             boolean supportedAudio) {
        String sessionParticipantId = sessionService.getParticipantId();

        if (null == sessionParticipantId) return;

        MediaSDK media = mediaDeviceService.getMedia();
        ConferenceInformation information = getConferenceInformation(conferenceId);
        Conference conference = information.getConference();
        Participant participant;
        boolean alreadyHad;

        participant = conference.findParticipantById(participantId);

        // New info is applied only for adds; updates pass null info, so an existing participant
        // keeps its name and avatar.
        if (null != participant) {
            if (isAdded && info != null) {
                participant.setParticipantInfo(info);
            }

            participant.updateStatus(status);
            if (participantType != null) {
                participant.setParticipantType(ParticipantType.from(participantType));
            }

            alreadyHad = true;
        } else {
            // An unknown participant is created even from an update, with whatever info was
            // passed, which may be null.
            participant = new Participant(participantId, info);
            if (participantType != null) {
                participant.setParticipantType(ParticipantType.from(participantType));
            }
            conference.updateParticipant(participant);
            alreadyHad = false;
        }

        updateConferenceFromParticipants();

        switch (status) {
            case LEFT:
            case DECLINE:
                break;
            default:
                // For adds, the stream listener is called only when the participant type can carry
                // audio and the push reports audio support. Updates always reach the listener,
                // with the computed flag; an update with audio unsupported, for example, is passed
                // on with false.
                boolean ok = participant.participantType().canHaveAudio() && supportedAudio;
                if (isAdded && !ok) {
                    Log.d(TAG, "onParticipantAddedOrUpdated: not managing audio state for participant added:=" + isAdded + " audio:=" + ok);
                    break;
                }

                Log.d(TAG, "onParticipantAddedOrUpdated: try to manage audio state for participant updated");
                mediaStreamListener.onParticipantUpdated(participant, ok);
                break;
        }

        //Cleanup streams if needed
        switch (status) {
            // Streams of a participant who left or declined are dropped, but only while a media
            // engine exists.
            case LEFT:
            case DECLINE:
                if (media != null) {
                    participant.streamsHandler().removeAllStreams();
                    Log.d(TAG, "In mConference participant with id: " + participant + " status updated to " + status);
                }
                break;
            // The first remote participant to connect ends the telecom waiting timeout; the local
            // participant connecting does not.
            case CONNECTED: {
                if (!sessionParticipantId.equals(participant.getId())) {
                    Log.d(TAG, "Cancelling timeout timer from participant connecting");
                    removeTimeoutCallbacks();
                }
                break;
            }
            default:
                Log.d(TAG, "status not managed updated to " + status);
                break;
        }

        TimeoutRunnable runnable = timeoutRunnable;
        // Once the timeout has fired, no telecom check and no participant event are posted for
        // this change.
        boolean timeoutEscape = runnable != null && runnable.isTriggered();
        if (!timeoutEscape) {
            switch (status) {
                // A decline by someone else triggers the telecom check and a single updated event,
                // then returns early, skipping the added or updated events below. The local
                // participant's own decline falls through to the LEFT handling.
                case DECLINE:
                    //If another participant declined the call, emits the update and stops here
                    if (!participantId.equals(sessionService.getParticipantId())) {
                        Log.d(TAG, "Conference participant with id: " + participantId + " declined the call");
                        checkForTelecomEvent(conferenceId, participantId);
                        mEventBus.post(new ParticipantUpdatedEvent(conference, participant));
                        return;
                    }
                    // own decline is handled like a left participant
                case LEFT:
                    checkForTelecomEvent(conference.getId(), participant.getId());
                    break;
                default:
                    break;
            }

            // Recomputed again because the telecom check may have changed the conference.
            updateConferenceFromParticipants();

            // The event choice depends on whether the participant existed before, not on the push
            // type, so an update for an unknown id posts ParticipantAddedEvent.
            if (alreadyHad) {
                mEventBus.post(new ParticipantUpdatedEvent(conference, participant));
            } else {
                mEventBus.post(new ParticipantAddedEvent(conference, participant));
            }
        }
    }

    /**
     * Removes one stream type from a participant of the current conference. An unknown participant
     * is created as a placeholder so the removal can still be reported. The first stream of that
     * type is captured before removal and carried in the StreamRemovedEvent; with no current
     * conference the call only logs.
     */
    final void removeStreamForParticipant(String participantId, MediaStreamType type) {
        ConferenceInformation conference = getCurrentConference();
        Participant participant = findParticipantById(participantId);

        if (conference != null && participant == null) {
            //Create participant just in case
            Log.d(TAG, "run: WARNING obtained stream for participant which did not existed " + participantId);
            participant = new Participant(participantId, null);

            conference.getConference().updateParticipant(participant);
        }

        Log.d(TAG, "Remove stream " + type + " for participant " + participant);

        if (conference != null) {
            MediaStream mediaStream = participant.streamsHandler().getFirst(type);
            participant.streamsHandler().remove(type);

            updateConferenceFromParticipants();
            mEventBus.post(new StreamRemovedEvent(conference.getConference(), participant, mediaStream));
        } else {
            Log.d(TAG, "run: unknown participant in stream updated" + Arrays.toString(getParticipants().toArray()));
        }
    }

    @NoDocumentation
    public List<Participant> getParticipants() {
        // A fresh empty list is returned when there is no current conference, so callers can
        // iterate without null checks.
        return Opt.of(getConference())
                .then(conference -> conference.getParticipants())
                .or(new CopyOnWriteArrayList<>());
    }

    private boolean isVideoOn() {
        ConferenceInformation information = getCurrentConference();
        return information != null && information.isOwnVideoStarted();
    }

    private String currentParticipantOrEmpty() {
        return Opt.of(sessionService)
                .then(sessionService1 -> sessionService1.getParticipantId())
                .or("");
    }

    /**
     * Drives the conference status from participant presence: JOINED becomes FIRST_PARTICIPANT
     * once someone is present, FIRST_PARTICIPANT becomes NO_MORE_PARTICIPANT when everyone is
     * gone, and NO_MORE_PARTICIPANT returns to FIRST_PARTICIPANT when someone comes back. Other
     * states are left as they are.
     */
    final void updateConferenceFromParticipants() {
        ConferenceInformation information = getCurrentConference();
        if (!Opt.isNonNull(information)) return;

        ConferenceStatus status = Opt.of(information)
                .then(conferenceInformation -> conferenceInformation.getConferenceState())
                .or(ConferenceStatus.DEFAULT);

        switch (status) {
            case JOINED:
                if (hasParticipants()) {
                    information.setConferenceState(ConferenceStatus.FIRST_PARTICIPANT);
                }
                break;
            case FIRST_PARTICIPANT:
                if (!hasParticipants()) {
                    information.setConferenceState(ConferenceStatus.NO_MORE_PARTICIPANT);
                }
                break;
            case NO_MORE_PARTICIPANT:
                if (hasParticipants()) {
                    information.setConferenceState(ConferenceStatus.FIRST_PARTICIPANT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any local stream counts as a present participant before checking whether some participant is
     * ON_AIR; with no current conference the answer is false.
     */
    public boolean hasParticipants() {
        Conference conference = getConference();
        if (conference == null) return false;
        //If one mediaStream available, this means that a participant is available too
        if (conference.hasLocalStreams(false)) {
            return true;
        }
        return conference.hasAny(ConferenceParticipantStatus.ON_AIR, false);
    }

    /**
     * Sends the error to the server through ReportMediaEngineExceptionPromise when it is one of
     * the reportable types; the report's outcome is only logged, and other errors are only logged
     * too.
     */
    final void tryReportMediaException(Throwable error) {
        if (isReportableMediaException(error)) {
            new ReportMediaEngineExceptionPromise(this,
                    this.mediaDeviceService,
                    this.getService(IRestApiConferenceAccess.class),
                    getCurrentConference(),
                    getEventBus(),
                    (MediaEngineException) error)
                    .createPromise()
                    .then(answer -> {
                        Log.d(TAG, "tryReportMediaException: unable to post media engine exception");
                    }).error(throwable -> {
                Log.d(TAG, "tryReportMediaException: unable to post media engine exception");
                throwable.printStackTrace();
            });
        } else {
            Log.d(TAG, "tryReportMediaException: exception not reported");
        }

    }

    /**
     * Reportable errors are peer connection creation, remote description, answer creation, ICE
     * candidate and DvcError failures; null is not reportable.
     */
    private boolean isReportableMediaException(Throwable error) {
        if (error == null) return false;

        return error instanceof CreatePeerConnectionError
                || error instanceof RemoteDescriptionError
                || error instanceof CreateAnswerError
                || error instanceof IceCandidateError
                || error instanceof DvcError;
    }

    /**
     * Re-posts the destroyed push as ConferenceDestroyedPush, which the priority handler below
     * turns into a media close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PushConferenceDestroyed destroyed) {
        EventBus.getDefault().post(new ConferenceDestroyedPush(destroyed.conferenceId));
    }

    /**
     * A participant switch while a conference is current makes this client leave; the result is
     * only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnConferenceParticipantSwitch ocps) {
        Log.d(TAG, "onEvent: OwnConferenceParticipantSwitch : type ? " + ocps.getType());
        if (isLive()) {
            leave().then(result -> {
                Log.d(TAG, "onCall: on leave for switch participant");
            }).error(error -> Log.d(TAG, "onError: on leave for switch participant"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribedConferenceUpdatedEvent event) {
        ConferenceUpdated updated = new ConferenceUpdated(event.conferenceId, event.conferenceAlias, event.isLive,
                event.startTimestamp, event.asParticipants());
        getEventBus().post(updated);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent event) {
        IRestApiMedia service = getService(IRestApiMedia.class);
        if (service == null) return;

        if (WebSocketState.CONNECTED.equals(event.state)) {
            String conferenceId = getConferenceId();
            ConferenceInformation information = getCurrentConference();

            if (conferenceId != null && information != null
                    && ConferenceStatus.JOINED.equals(information.getConferenceState())) {
                if (ConferenceConfigurations.isICERestartEnabled) {
                    Log.d(TAG, "onEvent: SocketConnectEvent Joined <3");
                    HttpHelper.enqueue(service.iceRestart(conferenceId), (response, body, error) -> {
                        if (error != null) {
                            Log.d(TAG, "onEvent: SocketConnectEvent Joined error </3");
                            HttpException.dumpErrorResponse(response);
                        } else {
                            Log.d(TAG, "onEvent: SocketConnectEvent Joined responded <3");
                        }
                    });
                } else {
                    Log.d(TAG, "onEvent: socket state opened while in conference but no isICERestartEnabled() = true. A reconnect may be longer");
                }
            } else {
                ConferenceStatus status = information != null ? information.getConferenceState() : ConferenceStatus.DEFAULT;
                Log.d(TAG, "onEvent: SocketConnectEvent not rejoined </3 " + status + " " + conferenceId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InvitationReceivedEvent event) {
        String participantId = sessionService.getParticipantId();
        String conferenceId = Opt.of(event.id()).orNull();

        String error;
        if (participantId != null && !TextUtils.isEmpty(participantId)) {
            error = null;
        } else {
            error = "invalid session";
        }

        if (conferenceId == null || TextUtils.isEmpty(conferenceId)) {
            error = "invalid conference id";
        }

        if (Opt.of(participantId).or("").equals(event.participantId)) {
            error = "same user";
        }

        String currentConferenceId = mConferenceId;
        if (currentConferenceId != null && currentConferenceId.equals(conferenceId)) {
            error = "already in it";
        }

        if (error != null) {
            Log.d(TAG, "onEvent: InvitationReceivedEvent // error := " + error);
            return;
        }

        ConferenceInformation information = getConferenceInformation(Opt.of(conferenceId).or(""));
        Participant inviter = event.getInviter();

        String conferenceToken = event.conference_token;
        // A non-empty conference token from the invitation becomes the access token of that
        // conference's record.
        if (conferenceToken != null && !conferenceToken.isEmpty()) {
            information.setConferenceAccessToken(new AccessToken(event.conference_token));
        }

        String inviterId = Opt.of(inviter.getId()).orNull();
        String inviterExternalId = Opt.of(inviter.getInfo()).then(info -> info.getExternalId()).orNull();
        // The inviter's id is cached against its external id so the conference can map the two
        // later.
        if (inviterId != null && inviterExternalId != null) {
            try {
                information.getParticipantIdsCached().put(inviterId, inviterExternalId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The inviter's map is extended with the notification type and conference id, handed to
        // the notification subscription, and then an IncomingCallEvent is posted.
        java.util.Map map = inviter.asMap();
        map.put("NotifType", ConferenceType.SDK_CONF.name());
        map.put("ConfId", Opt.of(conferenceId).or(""));

        CalvofenSDK.notification().subscription
                .onEvent(new InvitationReceivedNotificationEvent(new InvitationBundle(map)));
        mEventBus.post(new IncomingCallEvent(conferenceId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateTokenEvent event) {
        UpdateTokenEvent.Content content = event.content;
        if (content == null) return;
        if (content.access_token == null) return;

        String conferenceId = event.conferenceId;
        if (conferenceId == null) return;

        ConferenceInformation information = getConferenceInformation(conferenceId);
        AccessToken token = new AccessToken(event.content.access_token);
        information.setConferenceAccessToken(token);
        sessionService.sendConferenceAccessTokenAck(event.amu);

        String currentConferenceId = Opt.of(getCurrentConference())
                .then(conferenceInformation -> conferenceInformation.getConference())
                .then(conference -> conference.getId())
                .orNull();

        // permissions of the current conference changed : local media are adjusted
        if (currentConferenceId != null && currentConferenceId.equals(information.getConference().getId()) && token.getBody() != null) {
            adjustLocalStateAfterConferencePermissionsUpdate();
            mEventBus.post(new PermissionsUpdatedEvent(token.getBody().getAuthorities()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OwnConferenceCreated created) {
        ConferenceInfos conferenceInfos = created.conferenceInfos;
        if (conferenceInfos != null) {
            mConferenceId = conferenceInfos.getConferenceId();
        }

        Conference conference = getConference();
        if (conference != null) {
            conference.setConferenceInfos(created.conferenceInfos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RenegociationEndedEvent event) {
        Log.d(TAG, "onEvent: Renegociation " + event.getConferenceId() + " " + event.getType() + " "
                + event.getAnswerReceived() + " " + event.getOfferSent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfferCreated created) {
        Conference conference = getConference();
        String conferenceId;
        if (conference != null) {
            conferenceId = conference.getId();
        } else {
            conferenceId = null;
        }

        if (conferenceId != null && conferenceId.equals(created.getConferenceId())) {
            if (findParticipantById(created.getParticipantId()) == null) {
                Participant participant = new Participant(created.getParticipantId(),
                        new ParticipantInfo(created.getName(), created.getExternalId(), created.getAvatarUrl()));
                Log.d(TAG, "run: WARNING obtained OfferCreated for participant which did not existed " + participant);
                conference.updateParticipant(participant);
                mEventBus.post(new ParticipantAddedEvent(conference, participant));
            }

            handleAnswer(created.getConferenceId(), created.getParticipantId(), created.getExternalId(),
                    created.getName(), created.getAvatarUrl(), created.getDevice(), created.isMaster(),
                    created.getDescription(), created.getCandidates())
                    .then(result -> {
                        Log.d(TAG, "onCall: answer called, result is " + result + " " + created.getParticipantId() + " " + CalvofenPreferences.id());
                    })
                    .error(Throwable::printStackTrace);
        } else {
            Log.d(TAG, "onEvent: OfferCreated for another conference");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantAdded added) {
        onParticipantAddedOrUpdated(added.conferenceId, added.participantId,
                new ParticipantInfo(added.name, added.externalId, added.avatarUrl),
                ConferenceParticipantStatus.fromString(added.status), true, added.participantType, added.isAudio());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantUpdated updated) {
        // The status goes through fromString, like ParticipantAdded.
        onParticipantAddedOrUpdated(updated.conferenceId, updated.participantId, null,
                ConferenceParticipantStatus.fromString(updated.status), false, updated.participantType, updated.isAudio());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParticipantKicked kicked) {
        closeMediaIfConferenceIsAvailable(kicked.conferenceId, ConferenceStatus.LEFT)
                .then(information -> {
                    if (information == null) return;

                    Participant participant = information.getConference().findParticipantById(kicked.participantId);
                    if (participant == null) return;

                    participant.updateStatus(ConferenceParticipantStatus.KICKED);
                    mEventBus.post(new ParticipantUpdatedEvent(information.getConference(), participant));
                })
                .error(error -> {
                });
    }

    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceDestroyedPush push) {
        closeMediaIfConferenceIsAvailable(push.conferenceId, ConferenceStatus.DESTROYED).execute();
    }

    @Subscribe(priority = 999, threadMode = ThreadMode.MAIN)
    public void onEvent(ConferenceEnded ended) {
        closeMediaIfConferenceIsAvailable(ended.conferenceId, ConferenceStatus.ENDED).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QualityUpdated updated) {
        for (ConferenceUser user : updated.participants) {
            Participant participant = findParticipantById(user.getUserId());
            if (participant != null) {
                participant.setQuality(user.getQuality());
                mEventBus.post(new ConferenceParticipantQualityUpdatedEvent(participant));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebSocketExpandedStateChangeEvent event) {
        if (isLive()) {
            // closed or reconnecting sockets during a conference are reported
            try {
                switch (Opt.of(event).then(stateEvent -> stateEvent.state).or(WebSocketExpandedState.CLOSED)) {
                    case CLOSED:
                        throw new WebSocketError("WebSocket closed");
                    case RECONNECTING:
                        throw new WebSocketError("WebSocket reconnecting following closed event");
                    default:
                        break;
                }
            } catch (WebSocketError e) {
                tryReportMediaException(e);
            }
        }
    }
}
