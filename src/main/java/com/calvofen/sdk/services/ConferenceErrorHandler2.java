/*
 * Routes a failure from a conference operation back to the object that started it. Each
 * constructor takes one operation object, the conference information, a payload and a Solver, and
 * fixes kind to a code for that operation. onError switches on kind, casts target and data back to
 * the types that constructor took, and hands them with the Throwable to that type's static error
 * routine. kind is the only link between a constructor and its branch, so a new operation needs
 * both a constructor with an unused code and a matching case.
 */
package com.calvofen.sdk.services;

import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.promises.JoinPromise;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StartCustomScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopVideoPromise;

public final class ConferenceErrorHandler2 implements ErrorPromise {
    /**
     * Code from 0 to 8 that names which constructor ran, and so which casts onError applies.
     */
    public final int kind;

    /**
     * The object whose static error routine runs: the ConferenceService for kind 0, and one of the
     * promise types imported above for every other kind. It is held as Object so that one class
     * covers all nine.
     */
    public final Object target;
    public final ConferenceInformation information;
    /**
     * Payload passed through to the error routine: a ConferenceStatus for kind 0, a Conference for
     * kinds 1 and 2, and a MediaSDK for kinds 3 to 8.
     */
    public final Object data;
    public final Solver solver;

    public ConferenceErrorHandler2(StartVideoPromise target,
                            ConferenceInformation information, MediaSDK data,
                            Solver solver) {
        this.kind = 6;
        this.target = target;
        this.information = information;
        this.data = data;
        this.solver = solver;
    }

    public ConferenceErrorHandler2(StartScreensharePromise target,
                            ConferenceInformation information, MediaSDK data,
                            Solver solver) {
        this.kind = 5;
        this.target = target;
        this.information = information;
        this.data = data;
        this.solver = solver;
    }

    ///////////////////////////////////////
/* conference service*/
    public ConferenceErrorHandler2(ConferenceService conferenceService, ConferenceInformation information, ConferenceStatus status, Solver solver) {
        // Kind 0 is the only one whose target is the service itself rather than a promise, and the
        // only one whose payload is a ConferenceStatus.
        this.kind = 0;
        this.target = conferenceService;
        this.information = information;
        this.data = status;
        this.solver = solver;
    }

    public ConferenceErrorHandler2(JoinPromise target, ConferenceInformation information, Conference conference, Solver solver) {
        // Kinds 1 and 2 carry a Conference as payload, which cases 1 and 2 cast back.
        this.kind = 1;
        this.target = target;
        this.information = information;
        this.data = conference;
        this.solver = solver;
    }

    public ConferenceErrorHandler2(StopAudioPromise target, ConferenceInformation information, MediaSDK sdk, Solver solver) {
        this.kind = 7;
        this.target = target;
        this.information = information;
        this.data = sdk;
        this.solver = solver;
    }

    /**
     * Takes the MediaSDK ahead of the ConferenceInformation, the same order in which case 4 passes
     * them to handleScreenShareError.
     */
    public ConferenceErrorHandler2(StartCustomScreensharePromise target, MediaSDK data,
                            ConferenceInformation information, Solver solver) {
        this.kind = 4;
        this.target = target;
        this.information = information;
        this.data = data;
        this.solver = solver;
    }

    public ConferenceErrorHandler2(StartAudioPromise target, ConferenceInformation information, MediaSDK data, Solver solver) {
        this.kind = 3;
        this.target = target;
        this.information = information;
        this.data = data;
        this.solver = solver;
    }

    public ConferenceErrorHandler2(LeavePromise target, ConferenceInformation conferenceInformation, Conference conference, Solver solver) {
        this.kind = 2;
        this.target = target;

        this.information = conferenceInformation;
        this.data = conference;
        this.solver = solver;
    }

    /**
     * Kind 8 has no case label of its own. onError reaches it through default, which also passes
     * the MediaSDK ahead of the information.
     */
    public ConferenceErrorHandler2(StopVideoPromise target, MediaSDK data, ConferenceInformation information, Solver solver) {
        this.kind = 8;
        this.target = target;
        this.data = data;
        this.information = information;
        this.solver = solver;
    }

    @Override
    public final void onError(Throwable e) {
        // Each case casts target and data to the types its constructor took, so an instance built
        // through the matching constructor always passes its casts. For example, new
        // ConferenceErrorHandler2(joinPromise, info, conference, solver) sets kind 1, and
        // onError(e) then calls JoinPromise.onJoinError(joinPromise, info, conference, solver, e).
        switch (kind) {
            case 0: {
                ConferenceService.publishStatusAndResolveOnError((ConferenceService) target, information, (ConferenceStatus) data, solver, e);
                break;
            }
            case 1: {
                JoinPromise.onJoinError((JoinPromise) target, information, (Conference) data, solver, e);
                break;
            }
            case 2: {
                LeavePromise.onLeaveError((LeavePromise) target, information, (Conference) data, solver, e);
                break;
            }
            case 3: {
                StartAudioPromise.handleStartAudioError((StartAudioPromise) target,
                        information,
                        (MediaSDK) data,
                        solver,
                        e);
                break;
            }
            case 4: {
                StartCustomScreensharePromise.handleScreenShareError((StartCustomScreensharePromise) target,
                        (MediaSDK) data,
                        information,
                        solver,
                        e);
                break;
            }
            case 5: {
                StartScreensharePromise.forwardScreenshareError((StartScreensharePromise) target,
                        information,
                        (MediaSDK) data,
                    solver,
                        e);
                break;
            }
            case 6: {
                StartVideoPromise.forwardVideoError((StartVideoPromise) target,
                        information,
                        (MediaSDK) data,
                    solver,
                        e);
                break;
            }
            // default sits before case 7, but Java tries every case label first. Of the codes the
            // constructors set, only kind 8 reaches this branch, and kind 7 still goes to the
            // StopAudioPromise branch below.
            default: {
                StopVideoPromise.forwardVideoStopError((StopVideoPromise) target,
                        (MediaSDK) data,
                        information,
                        solver,
                        e);
                break;
            }
            // Kind 7, set by the StopAudioPromise constructor.
            case 7: {
                StopAudioPromise.forwardAudioError((StopAudioPromise) target,
                        information,
                        (MediaSDK) data,
                        solver,
                        e);
                break;
            }
        }
    }
}
