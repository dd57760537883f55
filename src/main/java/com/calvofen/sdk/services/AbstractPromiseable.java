/*
 * Forms the base for conference operations that end in a promise. It holds a parent
 * ConferenceService, a media device service, a REST provider of the generic API type, optional
 * conference information and an event bus. Subclasses implement createPromise(provider), and
 * callers use the no-argument createPromise, which rejects when the provider is null. The
 * remaining methods mostly forward to the parent ConferenceService, so subclasses can join, update
 * participants, manage media and handle timeouts without holding it directly. getInformation
 * prefers the information given at construction and otherwise reads the parent's current
 * conference.
 */
package com.calvofen.sdk.services;

import android.text.TextUtils;
import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.sdk.exceptions.CalvofenSDKNotInitiliazedException;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.models.v1.OfferCandidate;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * PROMISE_RETURN_TYPE is the value the created promise resolves to; API_REST_CALL is the REST
 * interface type handed to createPromise(provider).
 */
public abstract class AbstractPromiseable<PROMISE_RETURN_TYPE, API_REST_CALL> {

    /**
     * The forwarding methods dereference parent, so it must be non-null for any of them to work.
     */
    private ConferenceService parent;
    private MediaDeviceService mediaDeviceService;
    private final API_REST_CALL provider;
    private final ConferenceInformation information;
    private final EventBus eventBus;

    public AbstractPromiseable(ConferenceService parent, MediaDeviceService mediaDeviceService, API_REST_CALL provider, ConferenceInformation information,
                               EventBus eventBus) {
        this.parent = parent;
        this.mediaDeviceService = mediaDeviceService;
        this.provider = provider;
        this.information = information;
        this.eventBus = eventBus;
    }

    public abstract Promise<PROMISE_RETURN_TYPE> createPromise(API_REST_CALL provider);

    private API_REST_CALL getApiRestCall() {
        return provider;
    }

    public Promise<Boolean> closeMedia() {
        return getParent().closeMedia();
    }

    public Promise<Boolean> createMediaAnswer(String serverUrl, OfferDescription remoteDesc, List<OfferCandidate> ices) {
        return getParent().createMediaAnswer(serverUrl, remoteDesc, ices);
    }

    public ConferenceInformation createOrSetConferenceWithParams(CreateConferenceResult conference) {
        return getParent().createOrSetConferenceWithParams(conference);
    }

    /**
     * If the REST provider given at construction is null, this rejects with
     * CalvofenSDKNotInitiliazedException instead of calling the subclass. So createPromise(provider)
     * only ever receives a non-null provider.
     */
    public Promise<PROMISE_RETURN_TYPE> createPromise() {
        API_REST_CALL provider = getApiRestCall();
        if (null == provider)
            return Promise.reject(new CalvofenSDKNotInitiliazedException());
        return createPromise(provider);
    }

    public ConferenceInformation getConferenceInformation(String conferenceId) {
        return getParent().getConferenceInformation(conferenceId);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public ConferenceInformation getInformation() {
        // A non-null constructor value always wins; otherwise the parent's current conference is
        // read on each call, so the result may change between calls or be null.
        return null != information ? information : parent.getCurrentConference();
    }

    public MediaSDK getMedia() {
        // Requires a non-null media device service, because it is dereferenced without a check.
        return getMediaService().getMedia();
    }

    public MediaDeviceService getMediaService() {
        return mediaDeviceService;
    }

    public ConferenceService getParent() {
        return parent;
    }

    public boolean hasMedia() {
        return getMediaService().hasMedia();
    }

    public boolean is200(retrofit2.Response response) {
        // Only a code of exactly 200 gives true, so 201 or 204 give false; or(0) supplies a
        // fallback code that can never match.
        return 200 == Opt.of(response).then(answer -> ((retrofit2.Response) answer).code()).or(0);
    }

    public boolean isInConference() {
        return getParent().isInConference();
    }

    public boolean isSDK() {
        return getParent().isSDK();
    }

    public Promise<Conference> joinConference(ConferenceJoinOptions options, ConferenceInformation information) {
        // Passes the given information explicitly instead of getInformation(), so the caller
        // chooses the target conference.
        return getParent().joinConferenceInternalPackage(options, information);
    }

    public void joinLock() {
        getParent().joinLock();
    }

    public void joinUnlock() {
        getParent().joinUnlock();
    }

    public void log(String text) {
        // Null or empty text is skipped, and the tag is the runtime subclass's simple name, not
        // this base class.
        if (!TextUtils.isEmpty(text))
            Log.d(getClass().getSimpleName(), text);
    }

    public void postMediaStreamError(String error) {
        getParent().postMediaStreamError(error);
    }

    public void removeTimeoutCallbacks() {
        getParent().removeTimeoutCallbacks();
    }

    public void sendTimeoutCallbacks() {
        getParent().sendTimeoutCallbacks();
    }

    public void setCurrentConferenceIfNotInPreviousConference(ConferenceInformation previous) {
        getParent().setCurrentConferenceIfNotInPreviousConference(previous);
    }

    public void setIsInConference(boolean isInConference) {
        getParent().setIsInConference(isInConference);
    }

    public Participant updateConferenceParticipants(String jsonObject, ConferenceParticipantStatus status) {
        return getParent().updateConferenceParticipants(jsonObject, status);
    }

    /**
     * Works like the CreateConferenceResult overload but takes the conference id, username and
     * external id directly.
     */
    public ConferenceInformation createOrSetConferenceWithParams(String conferenceId, String username, String externalId) {
        return getParent().createOrSetConferenceWithParams(conferenceId, username, externalId);
    }
}
