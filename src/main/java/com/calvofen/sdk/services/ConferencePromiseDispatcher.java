/*
 * Adapts one target object and one stored argument to three callback methods, so that conference,
 * session and presentation routines can be plugged into promise chains and HTTP callbacks. Each
 * constructor picks kind from the pair of types it receives. Each entry point then switches on
 * kind, casts target and argument back, and calls a static routine on the target's class, adding
 * the value its own caller supplies. Pairs that end in a Solver serve call (kinds 4, 6, 11, 21 and
 * 23) or onResult (kind 10), and every other kind serves onCall, so each instance is meant for one
 * of the three methods.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.restapi.ConferenceStatusResult;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.network.endpoints.IRestApiMessaging;
import com.calvofen.sdk.network.endpoints.IRestApiOutConference;
import com.calvofen.sdk.network.endpoints.IRestApiRecording;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.network.endpoints.IRestApiSimulcast;
import com.calvofen.sdk.services.abstracts.AbstractPresentationService;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.DeclinePromise;
import com.calvofen.sdk.services.conference.promises.GetConferenceHistoryPromiseable;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatus;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatusPromiseable;
import com.calvofen.sdk.services.conference.promises.InvitePromise;
import com.calvofen.sdk.services.conference.promises.JoinPromise;
import com.calvofen.sdk.services.conference.promises.KickPromise;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.ReplayPromise;
import com.calvofen.sdk.services.conference.promises.SendBroadcastMessagePromise;
import com.calvofen.sdk.services.conference.promises.SimulcastPromiseable;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartCustomScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartRecordingPromiseable;
import com.calvofen.sdk.services.conference.promises.StartRemoteAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartRemoteVideoPromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.utils.HttpHelper;

public final class ConferencePromiseDispatcher implements PromiseSolver, ThenVoid, HttpHelper.HttpCallback {
    /**
     * Code from 0 to 29 fixed by the constructor. It is the only link between the pair of types
     * stored and the branch that casts them back.
     */
    public final int kind;
    /**
     * The object whose class owns the routine to run. It is passed back as that routine's first
     * argument.
     */
    public final Object target;
    /**
     * Second value handed to the routine. It is a Solver for the call and onResult kinds. For the
     * onCall kinds it is an endpoint interface, a Promise, a String, a ParticipantInfo, a
     * retrofit2.Call or an arbitrary Object.
     */
    public final Object argument;

    /**
     * Kinds 0 and 1 share a CalvofenHttp target. Only the argument type, String or ParticipantInfo,
     * selects logout over the identify chain.
     */
    public ConferencePromiseDispatcher(CalvofenHttp target, String argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Stores the CreateConferencePromiseable as target and the Solver as argument, the layout that
     * case 4 of call casts back. Kind 5 pairs the same target with an endpoint for onCall.
     */
    public ConferencePromiseDispatcher(CreateConferencePromiseable argument, Solver target) {
        this.kind = 4;
        this.target = argument;
        this.argument = target;
    }

    /**
     * Kinds 11 and 12 pair a GetConferenceStatusPromiseable either with a Solver, for call's
     * onStatusAnswer, or with an IRestApiOutConference, for onCall's requestStatusFromApi.
     */
    public ConferencePromiseDispatcher(GetConferenceStatusPromiseable target, Solver argument) {
        this.kind = 11;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(CalvofenHttp target, ParticipantInfo argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kinds 21 and 22 split StartCustomScreensharePromise the same way: 21 with a Solver serves
     * call, and 22 with an IRestApiScreenShare serves onCall.
     */
    public ConferencePromiseDispatcher(StartCustomScreensharePromise target, Solver argument) {
        this.kind = 21;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 2 accepts any Object as argument. onCall passes it to
     * AbstractPresentationService.runPresentation without a cast.
     */
    public ConferencePromiseDispatcher(AbstractPresentationService.RunnablePresentation target, Object argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 3 keeps the service itself as target, not a promise, and a retrofit2.Call for
     * internalCallWith.
     */
    public ConferencePromiseDispatcher(AbstractPresentationService target, retrofit2.Call argument) {
        this.kind = 3;
        this.target = target;
        this.argument = argument;
    }

    /**
     * DeclinePromise has two kinds. Kind 6, with a Solver, lets call hand it the HTTP answer. Kind
     * 7, with an IRestApiConferenceAccess, lets onCall run sendDeclineRequest.
     */
    public ConferencePromiseDispatcher(DeclinePromise target, Solver argument) {
        this.kind = 6;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 14 is the only pair whose argument is a Promise. onCall gives it to
     * JoinPromise.openSocketAndJoin together with the caller's Solver.
     */
    public ConferencePromiseDispatcher(JoinPromise target, Promise argument) {
        this.kind = 14;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(DeclinePromise target, IRestApiConferenceAccess argument) {
        this.kind = 7;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartScreensharePromise target, IRestApiScreenShare argument) {
        this.kind = 27;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartVideoPromise target, IRestApiAudioVideo argument) {
        this.kind = 28;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartRecordingPromiseable target, IRestApiRecording argument) {
        this.kind = 24;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 9 serves onCall. Kind 10, built from the same target type with a Solver, is the layout
     * that onResult expects.
     */
    public ConferencePromiseDispatcher(GetConferenceStatus target, IRestApiOutConference argument) {
        this.kind = 9;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(LeavePromise target, IRestApiConferenceAccess argument) {
        this.kind = 16;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartRemoteVideoPromise target, IRestApiAudioVideo argument) {
        this.kind = 26;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(SendBroadcastMessagePromise target, IRestApiMessaging argument) {
        this.kind = 18;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(SimulcastPromiseable target, IRestApiSimulcast argument) {
        this.kind = 19;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 23 has no case of its own in call and is served by call's default branch. Kind 24 is
     * its onCall counterpart.
     */
    public ConferencePromiseDispatcher(StartRecordingPromiseable startRecordingPromiseable, Solver solver) {
        this.kind = 23;
        this.target = startRecordingPromiseable;
        this.argument = solver;
    }

    public ConferencePromiseDispatcher(InvitePromise target, IRestApiConferenceAccess argument) {
        this.kind = 13;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(CreateConferencePromiseable target, IRestApiConferenceAccess argument) {
        this.kind = 5;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartCustomScreensharePromise target, IRestApiScreenShare argument) {
        this.kind = 22;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(GetConferenceStatusPromiseable target, IRestApiOutConference argument) {
        this.kind = 12;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartRemoteAudioPromise target, IRestApiAudioVideo argument) {
        this.kind = 25;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Kind 29 is served by onCall's default branch.
     */
    public ConferencePromiseDispatcher(StopAudioPromise target, IRestApiAudioVideo argument) {
        this.kind = 29;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(ReplayPromise target, IRestApiConferenceAccess argument) {
        this.kind = 17;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(GetConferenceHistoryPromiseable target, IRestApiOutConference argument) {
        this.kind = 8;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(KickPromise target, IRestApiConferenceAccess argument) {
        this.kind = 15;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(GetConferenceStatus target, Solver argument) {
        this.kind = 10;
        this.target = target;
        this.argument = argument;
    }

    public ConferencePromiseDispatcher(StartAudioPromise target, IRestApiAudioVideo argument) {
        this.kind = 20;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void call(Object object) {
        // For example, with a DeclinePromise d and a Solver s, kind is 6, and call(answer) casts
        // answer to HttpHelper.HttpAnswer and runs DeclinePromise.handleDeclineAnswer(d, s,
        // answer). Only case 4 expects a CreateConferenceResult instead of an HttpAnswer.
        switch (kind) {
            case 4: {
                CreateConferencePromiseable.resolveConferenceFromResult(
                        (CreateConferencePromiseable) target,
                        (Solver) argument,
                        (CreateConferenceResult) object);
                break;
            }
            case 6: {
                DeclinePromise.handleDeclineAnswer((DeclinePromise) target,
                        (Solver) argument,
                        (HttpHelper.HttpAnswer) object);
                break;
            }
            case 11: {
                GetConferenceStatusPromiseable.onStatusAnswer((GetConferenceStatusPromiseable) target,
                        (Solver) argument,
                        (HttpHelper.HttpAnswer) object
                );
                break;
            }
            case 21: {
                StartCustomScreensharePromise.onScreenShareAnswer((StartCustomScreensharePromise) target,
                        (Solver) argument,
                        (HttpHelper.HttpAnswer) object);
                break;
            }
            // Reached by kind 23. Any other kind without a case here lands here as well, and the
            // cast of target to StartRecordingPromiseable then throws ClassCastException unless
            // target is of that type.
            default: {
                StartRecordingPromiseable.onRecordingAnswer((StartRecordingPromiseable) target,
                        (Solver) argument,
                        (HttpHelper.HttpAnswer) object
                );
                break;
            }
        }
    }

    @Override
    public void onCall(Solver solver) {
        // Every branch returns right after its delegate, so no branch falls through even though
        // default is not last. The Solver comes from the caller of onCall, not from the instance.
        // For example, with a KickPromise k and an IRestApiConferenceAccess api, kind is 15, and
        // onCall(s) runs KickPromise.kickParticipant(k, api, s).
        switch (kind) {
            case 14:
                JoinPromise.openSocketAndJoin(
                    (JoinPromise) target,
                    (Promise) argument,
                    solver);
                return;
            // Serves kind 29, the StopAudioPromise pair. A kind meant for call or onResult also
            // falls here, and then the cast to StopAudioPromise throws ClassCastException.
            default:
                StopAudioPromise.requestAudioStop((StopAudioPromise) target, (IRestApiAudioVideo) argument,
                    solver);
                return;
            case 26:
                StartRemoteVideoPromise.runStartRemoteVideo((StartRemoteVideoPromise) target,
                    (IRestApiAudioVideo) argument,
                    solver
                );
                return;
            case 20:
                StartAudioPromise.runStartAudio((StartAudioPromise) target, (IRestApiAudioVideo) argument,
                    solver);
                return;
            case 18:
                SendBroadcastMessagePromise.sendBroadcast((SendBroadcastMessagePromise) target, (IRestApiMessaging) argument, solver);
                return;
            case 17:
                ReplayPromise.startReplay((ReplayPromise) target, (IRestApiConferenceAccess) argument, solver);
                return;
            case 16:
                LeavePromise.leaveConference((LeavePromise) target, (IRestApiConferenceAccess) argument, solver);
                return;
            case 13:
                InvitePromise.sendInviteRequest((InvitePromise) target, (IRestApiConferenceAccess) argument,
                    solver);
                return;
            case 9:
                GetConferenceStatus.requestStatus(
                        (GetConferenceStatus) target,
                        (IRestApiOutConference) argument,
                        solver
                );
                return;
            case 7:
                DeclinePromise.sendDeclineRequest((DeclinePromise) target, (IRestApiConferenceAccess) argument,
                    solver
                );
                return;
            // Kind 2 is the only branch that forwards argument as a plain Object.
            case 2:
                AbstractPresentationService.runPresentation((AbstractPresentationService.RunnablePresentation) target, argument, solver);
                return;
            case 5:
                CreateConferencePromiseable.sendCreateRequest((CreateConferencePromiseable) target, (IRestApiConferenceAccess) argument,
                    solver);
                return;
            case 15:
                KickPromise.kickParticipant((KickPromise) target, (IRestApiConferenceAccess) argument,
                    solver);
                return;
            case 19:
                SimulcastPromiseable.sendSimulcastRequest((SimulcastPromiseable) target, (IRestApiSimulcast) argument,
                    solver);
                return;
            case 8:
                GetConferenceHistoryPromiseable.requestHistory((GetConferenceHistoryPromiseable) target, (IRestApiOutConference) argument,
                    solver);
                return;
            case 0:
                CalvofenHttp.runLogout((CalvofenHttp) target, (String) argument, solver);
                return;
            case 27:
                StartScreensharePromise.requestScreenshare((StartScreensharePromise) target,
                    (IRestApiScreenShare) argument,
                    solver
                );
                return;
            case 25:
                StartRemoteAudioPromise.runStartRemoteAudio((StartRemoteAudioPromise) target,
                    (IRestApiAudioVideo) argument,
                    solver
                );
                return;
            case 28:
                StartVideoPromise.requestVideoStart((StartVideoPromise) target, (IRestApiAudioVideo) argument,
                    solver
                );
                return;
            case 22:
                StartCustomScreensharePromise.runScreenShare((StartCustomScreensharePromise) target,
                    (IRestApiScreenShare) argument,
                    solver
                );
                return;
            case 3:
                AbstractPresentationService.internalCallWith((AbstractPresentationService) target,
                    (retrofit2.Call) argument,
                    solver);
                return;
            case 1:
                CalvofenHttp.runIdentifyChain((CalvofenHttp) target, (ParticipantInfo) argument, solver);
                return;
            case 12:
                GetConferenceStatusPromiseable.requestStatusFromApi((GetConferenceStatusPromiseable) target,
                    (IRestApiOutConference) argument,
                    solver
                );
                return;
            case 24:
                StartRecordingPromiseable.runStartRecording((StartRecordingPromiseable) target,
                    (IRestApiRecording) argument,
                    solver
                );
                return;
        }
    }

    /**
     * Ignores kind. It always treats target as a GetConferenceStatus and argument as a Solver, the
     * layout that only kind 10 builds. context and reason pass through unchanged, and the body is
     * cast to ConferenceStatusResult.
     */
    @Override
    public void onResult(retrofit2.Response context, Object object, Throwable reason) {
        GetConferenceStatus.onStatusResult((GetConferenceStatus) target,
                (Solver) argument,
                context,
                (ConferenceStatusResult) object,
                reason);
    }
}
