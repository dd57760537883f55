/*
 * Manages the participant's session: opening it by identifying over HTTP and waiting for the
 * websocket to connect, and closing it by leaving any live conference and logging out. Each caller
 * of open() gets a Promise whose Solver is queued in mWaitForLogInSocket. Only the first queued
 * caller starts the HTTP identification. The whole queue is then settled together by EventBus
 * socket events or by a login error. Access to the queue is bracketed by
 * lockConnectAttempt/unlockConnectAttempt, and logout first rejects and empties the queue before
 * contacting the server.
 */
package com.calvofen.sdk.services;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.events.error.SdkLogoutErrorEvent;
import com.calvofen.sdk.events.error.SocketConnectErrorEvent;
import com.calvofen.sdk.events.sdk.SdkLogoutSuccessEvent;
import com.calvofen.sdk.events.sdk.SocketStateChangeEvent;
import com.calvofen.sdk.json.AckMessage;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.log.factory.LogFactory;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.websocket.CalvofenWebSocket;
import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.authenticate.WebSocketExpandedState;
import com.calvofen.sdk.services.authenticate.WebSocketState;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Annotate
public class SessionService extends AbstractCalvofenService {
    private final static String TAG = SessionService.class.getSimpleName();
    /**
     * Created once in the constructor and reused across open/close cycles; every socket query and
     * command in this class goes through it.
     */
    private CalvofenWebSocket _calvofen_websocket;
    /**
     * Stays null until startLogin stores the info passed to an open call; open() without arguments
     * reuses it.
     */
    private ParticipantInfo _participant_infos;

    private ReentrantLock lockConnectAttempt = new ReentrantLock();
    /**
     * Solvers of open() calls waiting for the socket to connect. An empty list means no login is
     * in progress, which is what lets startLogin decide whether to start a new identification.
     */
    private CopyOnWriteArrayList<Solver<Boolean>> mWaitForLogInSocket = new CopyOnWriteArrayList<>();

    @NoDocumentation
    public SessionService(SdkEnvironmentHolder holder) {
        super(holder);
        // Registering here lets the @Subscribe onEvent methods below receive socket events for the
        // service's whole life.
        _calvofen_websocket = new CalvofenWebSocket(holder.calvofenSdk, holder.calvofenHttp);
        registerEventBus();
    }

    private void clearLoginSockets() {
        try {
            mWaitForLogInSocket.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    @NoDocumentation
    public void cleanParticipantSession(String token) {
        getCalvofenHttp().cleanParticipantSession(token);
    }

    public Promise<Boolean> close() {
        return new Promise<>(solver -> {
            // Cleanup and logout happen in closeSession; the returned Promise settles when that
            // solver is resolved or rejected.
            closeSession(solver);
        });
    }

    /**
     * Called only from closeSession, after pending login waiters have been rejected and the queue
     * emptied.
     */
    private Promise<Boolean> closeInSafeState() {
        return new Promise<>(solver -> {
            attemptLogout(solver);
        });
    }

    @NoDocumentation
    public void closeSocket() {
        _calvofen_websocket.close(true);
    }

    @NoDocumentation
    public void connectSocket() {
        _calvofen_websocket.connect();
    }

    @NoDocumentation
    public WebSocketExpandedState expandedSocketState() {
        return _calvofen_websocket.expandedSocketState();
    }

    @NoDocumentation
    public Participant getParticipant() {
        final String participantId = getParticipantId();
        final ParticipantInfo participantInfo = getParticipantInfo();
        // With no stored participant id there is no participant, even if info is set; info may
        // still be null when an id exists.
        return null != participantId ? new Participant(participantId, participantInfo) : null;
    }

    @NoDocumentation
    public String getParticipantId() {
        return CalvofenPreferences.id();
    }

    @NoDocumentation
    public ParticipantInfo getParticipantInfo() {
        return _participant_infos;
    }

    /**
     * Registered as the HTTP token-expiration listener in openWithParticipantInfo. It only leaves
     * a live conference; the outcome of leave() is logged and not rethrown.
     */
    private void handleTokenExpiration() {
        Log.d(TAG, "onTokenExpiration: access token expired");

        ConferenceService conferences = CalvofenSDK.conference();
        try {
            if (conferences.isLive()) {
                conferences.leave()
                        .then((cb, solver) -> {
                            Log.d(TAG, "onCall: leaving while token expired");
                        })
                        .error(throwable -> {
                            Log.d(TAG, "onError: leaving when token expired error -- for information :");
                            throwable.printStackTrace();
                        });
            }
        } catch (Exception e) {
            Log.d(TAG, "onCall: WARNING :: please report this error :");
            e.printStackTrace();
        }
    }

    public boolean isLocalParticipant(Participant participant) {
        String id = participant.getId();
        // A participant without an id is never local.
        return null != id && id.equals(getParticipantId());
    }

    public boolean isSocketOpen() {
        return _calvofen_websocket.isOpen();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketConnectErrorEvent connectErrorEvent) {
        // A connect error resolves every waiter with false rather than rejecting, so open()
        // callers see an ordinary false result.
        lockConnectAttempt();
        for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
            Log.d(TAG, "onEvent: calling resolved false");
            Solver<Boolean> solver = mWaitForLogInSocket.get(i);
            try {
                solver.resolve(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        clearLoginSockets();
        unlockConnectAttempt();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SocketStateChangeEvent socketStateChangeEvent) {
        // Only a transition to CONNECTED settles waiters; other states leave the queue untouched
        // so callers keep waiting.
        if (WebSocketState.CONNECTED.equals(socketStateChangeEvent.state)) {
            lockConnectAttempt();
            resolveLoginSockets();
            unlockConnectAttempt();
        }
    }

    public Promise<Boolean> open(ParticipantInfo info) {
        if (null == info) {
            // A null argument is rejected at once, and nothing is registered or stored.
            return rejectParticipantNull("open(participantInfo)");
        }

        return openWithParticipantInfo(info);
    }

    public Promise<Boolean> open() {
        // Fails until some open(info) call has reached startLogin and stored its info.
        if (null == _participant_infos) {
            return rejectParticipantNull("open");
        }

        return openWithParticipantInfo(_participant_infos);
    }

    private Promise<Boolean> openWithParticipantInfo(ParticipantInfo info) {
        // Registered on every open attempt, including when the socket is already open.
        getCalvofenHttp().registerTokenExpirationListener(this::handleTokenExpiration);

        // If the socket is already open, no login is needed. The new caller and any queued callers
        // are resolved with true immediately.
        if (isSocketOpen()) {
            return new Promise<>(solver -> {
                onSocketOpened(solver);
            });
        } else {
            return new Promise<>(solver -> {
                startLogin(info, solver);
            });
        }
    }

    public boolean sendConferenceAccessTokenAck(String id) {
        // Returns whatever sendAck reports for sending the acknowledgement.
        return _calvofen_websocket.sendAck(new AckMessage(id));
    }

    @NoDocumentation
    public WebSocketState socketState() {
        return _calvofen_websocket.socketState();
    }

    private Promise<Boolean> rejectParticipantNull(String methodName) {
        return Promise.reject(new IllegalStateException(
                "Invalid ! participant not set ! sent from " + methodName));
    }

    private void onSocketOpened(Solver<Boolean> solver) {
        Log.d(TAG, "onCall: socket opened");
        //Resolve any pending connect attempts
        lockConnectAttempt();
        // Flushes earlier callers that may still be waiting, so nobody stays queued once the
        // socket is known to be open.
        resolveLoginSockets();
        unlockConnectAttempt();

        solver.resolve(true);
    }

    private void lockConnectAttempt() {
        try {
            // Any exception from lock() is swallowed, so callers proceed as if the lock were held.
            lockConnectAttempt.lock();
        } catch (Exception e) {

        }
    }

    private void startLogin(ParticipantInfo info, Solver<Boolean> solver) {
        // An already-open socket is closed so the login always begins from a closed socket.
        if (null != _calvofen_websocket
                && isSocketOpen()) {
            _calvofen_websocket.close(true);
        }

        Log.d(TAG, "onCall: start login in promise");

        lockConnectAttempt();
        Log.d(TAG, "onCall: having the list with elements := " + mWaitForLogInSocket);
        // Example: two open(info) calls while the socket is closed. The first sees size 0, queues
        // itself and starts identifyChain. The second sees size 1 and only queues itself. The
        // later CONNECTED event resolves both with true, and the second call's info is never used.
        if (mWaitForLogInSocket.size() == 0) {
            mWaitForLogInSocket.add(solver);
            // The lock is released before the network call so that other callers can queue while
            // identification runs.
            unlockConnectAttempt();
            // Stored before identifyChain so that open() without arguments and getParticipantInfo
            // see this info.
            _participant_infos = info;
            getCalvofenHttp()
                    .identifyChain(_participant_infos)
                    .then(result -> {
                        Log.d(TAG, "onCall: first login part done success ? " + result);
                        // A successful identification does not resolve anyone here; waiters are
                        // resolved only when the socket reports CONNECTED. A null or false result
                        // is raised as an exception instead.
                        if (result == null || !result) {
                            throw new IllegalStateException("Unfortunately, the login could not go through");
                        }
                    })
                    .error(error -> {
                        Log.d(TAG, "onError: login error " + error.getMessage());
                        lockConnectAttempt();
                        // Every queued waiter, not just the one that started the login, is
                        // rejected with the same error, and the queue is emptied for the next
                        // attempt.
                        rejectLoginSockets(error);
                        clearLoginSockets();
                        unlockConnectAttempt();
                        Log.d(TAG, "onError: login error managed");
                    });
        } else {
            Log.d(TAG, "onCall: already have a login attempt in progress");
            mWaitForLogInSocket.add(solver);
            unlockConnectAttempt();
        }
        Log.d(TAG, "onCall: start login done... can take a time");
    }

    private void closeSession(Solver<Boolean> solver) {
        // Closing the log connection is the first step of every logout, even if logout is later
        // refused.
        LogFactory.instance.disconnect();
        //Local clean up for sockets waiting
        Log.d(TAG, "onCall: logout called");
        ConferenceService conferences = CalvofenSDK.conference();
        lockConnectAttempt();
        // When the base class reports the services are not in a usable state, the
        // IllegalStateException from throwInvalidServices rejects both the pending waiters and
        // this close call. Logout is then not attempted.
        if (!isInProperServiceState(conferences)) {
            try {
                throwInvalidServices();
            } catch (IllegalStateException e) {
                rejectLoginSockets(e);
                solver.reject(e);
            }
            clearLoginSockets();
            unlockConnectAttempt();
            return;
        }

        // The throw always lands in the catch below, so this branch always runs. Pending open()
        // waiters are rejected with this message, then conference data is cleared, a live
        // conference is left, and logout proceeds.
        try {
            throw new IllegalStateException("You have awaiting login, the logout automatically canceled those");
        } catch (Exception e) {
            rejectLoginSockets(e);
            clearLoginSockets();
            unlockConnectAttempt();
            try {
                // Conference information is cleared before leave() is called. Failures from either
                // are only logged so that logout still runs.
                conferences.clearConferencesInformation();
                if (conferences.isLive()) {
                    conferences.leave()
                            .then((result, internalSolver) -> {
                                Log.d(TAG, "onCall: leaving while logging out done");
                            })
                            .error(error -> {
                                Log.d(TAG, "onError: leaving when logout error -- for information :");
                                error.printStackTrace();
                            });
                }
            } catch (Exception e2) {
                Log.d(TAG, "onCall: WARNING :: please report this error :");
                e2.printStackTrace();
            }
            Log.d(TAG, "onCall: clean awaiting sockets done");
            // The caller's Promise takes the logout result, or the logout error.
            closeInSafeState()
                    .then((result, internalSolver) -> {
                        propagateLogoutResult(solver, result);
                    })
                    .error(solver::reject);
        }
    }

    private void rejectLoginSockets(Throwable throwable) {
        try {
            // Each solver is rejected inside its own try, so one failing solver does not stop the
            // others from being rejected.
            for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
                Log.d(TAG, "onError: calling reject");
                Solver<Boolean> solver = mWaitForLogInSocket.get(i);
                try {
                    solver.reject(throwable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resolveLoginSockets() {
        try {
            for (int i = 0; i < mWaitForLogInSocket.size(); i++) {
                Log.d(TAG, "onEvent: calling resolved true");
                Solver<Boolean> solver = mWaitForLogInSocket.get(i);
                try {
                    solver.resolve(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Emptying the queue after resolving ensures each solver is settled only once and the next
        // open starts a fresh login.
        clearLoginSockets();
    }

    private void unlockConnectAttempt() {
        try {
            // Only unlocks when the lock is held; exceptions from unlock are swallowed.
            if (lockConnectAttempt.isLocked()) {
                lockConnectAttempt.unlock();
            }
        } catch (Exception e) {

        }
    }

    private void attemptLogout(Solver<Boolean> solver) {
        String id = getParticipantId();
        // With no stored id, the participant counts as logged out: a success event is posted and
        // the caller receives true without any server call.
        if (null != id) {
            Log.d(TAG, "Attempting to logout");
            getCalvofenHttp().logout(id)
                    .then((result, internalSolver) -> {
                        // Local preferences are reset and the socket closed whatever the server
                        // answered. A null or false result only changes which event is posted and
                        // resolves the caller with false.
                        CalvofenPreferences.onLogout();
                        closeSocket();
                        if (result != null && result) {
                            getEventBus().post(new SdkLogoutSuccessEvent("Logout success"));
                            solver.resolve(true);
                        } else {
                            getEventBus().post(new SdkLogoutErrorEvent("Logout failed"));
                            solver.resolve(false);
                        }
                    })
                    .error(error -> {
                        error.printStackTrace();
                        // On a request error, local state is still reset before the error is
                        // posted as a logout error event and passed to the caller.
                        CalvofenPreferences.onLogout();
                        closeSocket();
                        getEventBus().post(new SdkLogoutErrorEvent(handleError(error)));
                        solver.reject(error);
                    });
        } else {
            Log.d(TAG, "Already logged out");
            getEventBus().post(new SdkLogoutSuccessEvent("Already logged out"));
            solver.resolve(true);
        }
    }

    private void propagateLogoutResult(Solver<Boolean> solver, Boolean result) {
        Log.d(TAG, "onCall: logout result := " + result + " ... propagating...");
        // Passes the logout result, which may be false, through unchanged to the close() caller.
        solver.resolve(result);
    }
}
