/*
 * Joins the conference named by conferenceId with the given join options, and opens the session
 * socket first when it is closed. createPromise always builds the join promise. When the socket is
 * closed it returns a wrapper that chains that promise after sessionService.open(). performJoin
 * updates the shared ConferenceInformation while holding the join lock. It rejects out-of-range
 * video forwarding and resolves at once when the same conference is already being joined or is
 * joined. Otherwise it marks the state JOINING and hands off to joinConference, whose failure sets
 * ERROR and posts a status event.
 */
package com.calvofen.sdk.services.conference.promises;

import android.util.Log;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.PromiseExec;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.AbstractPromiseable;
import com.calvofen.sdk.services.AudioService;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.information.LocalConferenceType;

import org.greenrobot.eventbus.EventBus;

public class JoinPromise extends AbstractPromiseable<Conference, IRestApiConferenceAccess> {
    private static final String TAG = JoinPromise.class.getSimpleName();
    private final String conferenceId;
    private final ConferenceJoinOptions options;
    /**
     * Used only by performJoin, to enable audio before the state becomes JOINING.
     */
    private AudioService audioService;
    /**
     * Decides in createPromise whether the socket must be opened before joining.
     */
    private SessionService sessionService;

    public JoinPromise(ConferenceService conferenceService, AudioService audioService,
                       SessionService sessionService,
                       MediaDeviceService mediaDeviceService, IRestApiConferenceAccess access,
                       ConferenceInformation information, EventBus eventBus, String conferenceId,
                       ConferenceJoinOptions options) {
        super(conferenceService, mediaDeviceService, access, information, eventBus);
        this.audioService = audioService;
        this.sessionService = sessionService;
        this.conferenceId = conferenceId;
        this.options = options;
    }

    @Override
    public Promise<Conference> createPromise(IRestApiConferenceAccess serviceAccess) {
        // The join work is always wrapped first, so the same promise can be returned directly or
        // chained behind the socket opening.
        Promise<Conference> promise = new Promise<>(solver -> performJoin(solver));

        if (sessionService.isSocketOpen()) {
            return promise;
        } else {
            // With a closed socket the caller's result comes from the outer solver, which
            // openSocketAndJoin settles from the inner join promise.
            return new Promise<>(solver -> openSocketAndJoin(promise, solver));
        }
    }

    private void performJoin(final Solver<Conference> solver) {
        // Each exit below releases this lock: the validation failure, the already-calling case,
        // and the normal path before the asynchronous join starts.
        joinLock();

        // Looks up or sets up the ConferenceInformation for conferenceId, passing along the access
        // token from the options.
        ConferenceInformation information = createOrSetConferenceWithParams(
                conferenceId, 
                null,
                options.getAccessToken()
        );

        information.setConferenceParticipantType(options.getConferenceParticipantType());

        // The parent's current conference id is read before any state changes, so it reflects the
        // conference the user was already in.
        final String idInCall = getParent().getConferenceId();

        try {
            Integer maxVideoForwarding = options.getMaxVideoForwarding();
            // null means the option was not set and is stored as is; otherwise only 0 to 4 are
            // accepted, so for example 5 or -1 throws here.
            if (null != maxVideoForwarding && (maxVideoForwarding < 0 || maxVideoForwarding > 4))
                throw new IllegalStateException("Impossible to make max video forwarding to " + maxVideoForwarding);
            information.getVideoForwarding().maxVideoForwarding = maxVideoForwarding;
        } catch (Exception exception) {
            solver.reject(exception);
            joinUnlock();
            return;
        }

        // Both JOINING and JOINED count as in progress, so a second join that arrives while the
        // first is still pending is also short-circuited.
        boolean stateAlreadyCalling =
                ConferenceStatus.JOINING.equals(information.getConferenceState()) ||
                        ConferenceStatus.JOINED.equals(information.getConferenceState());

        // same conference already joining or joined: resolve with it instead of joining again
        if (null != idInCall && idInCall.equals(conferenceId)
                && stateAlreadyCalling) {
            Log.d(TAG, "onCall: join the conference " + conferenceId + " // invalid call ! already calling it");
            Log.d(TAG, "onCall: btw, the current " + conferenceId + " state is := " + information.getConferenceState());
            solver.resolve(information.getConference());
            joinUnlock();
            return;
        }

        // Set only after every early exit above, so a rejected or duplicate join leaves this flag
        // alone.
        setIsInConference(true);

        final Conference conference = information.getConference();
        Log.d(TAG, "Attempting to join conference alias:=" + conference.getAlias()
                + " conferenceId:=" + conferenceId);

        Log.d(TAG, "onNext: having conference");
        audioService.enable();
        information.setConferenceState(ConferenceStatus.JOINING);
        information.setConferenceType(LocalConferenceType.CONFERENCE);
        information.setTelecomMode(getParent().ConferenceConfigurations.telecomMode);

        Log.d(TAG, "onNext: join with := " + conference.getId() + " " + conference.getAlias());
        // The lock is released before joinConference, so it is never held across the asynchronous
        // network work.
        joinUnlock();
        setCurrentConferenceIfNotInPreviousConference(information);
        // The join's resolved conference is forwarded to the outer solver, and any failure goes
        // through onJoinError.
        joinConference(options, information)
                .then((PromiseExec<Conference, Conference>) (result, conferenceSolver) -> onJoinResolved(solver, result, conferenceSolver))
                .error(error -> onJoinError(information, conference, solver, error));
    }

    /**
     * The boolean from open() is ignored. Once it resolves, the chain continues with the prepared
     * join promise, and a failure of either step rejects the caller.
     */
    private void openSocketAndJoin(final Promise<Conference> promise, final Solver<Conference> solver) {
        Log.d(TAG, "onCall: joining but the socket is disconnected");
        sessionService.open()
                .then((ThenPromise<Boolean, Conference>) result -> promise)
                .then((ThenVoid<Conference>) solver::resolve)
                .error(solver::reject);
    }

    /**
     * The shared state becomes ERROR before the event is posted, so listeners see the failed state
     * alongside the error.
     */
    private void onJoinError(final ConferenceInformation information, final Conference conference, final Solver<Conference> solver, Throwable error) {
        information.setConferenceState(ConferenceStatus.ERROR);
        ConferenceStatusUpdatedEvent event =
                new ConferenceStatusUpdatedEvent(conference, conference.getState(), error);
        getEventBus().post(event);

        error.printStackTrace();

        solver.reject(error);
    }

    private static void onJoinResolved(final Solver<Conference> solver, Conference conference, Solver<Conference> conferenceSolver) {
        Log.d(TAG, "onCall: joinConference done " + conference);
        solver.resolve(conference);
    }
}
