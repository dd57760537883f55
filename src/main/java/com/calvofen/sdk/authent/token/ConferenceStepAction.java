/*
 * Packs one deferred promise step into a single class. Each constructor overload fixes a kind tag
 * and captures an owner plus three arguments. The promise library later calls call() with a result
 * or onCall() with a Solver. The method switches on kind, casts the stored objects back and
 * forwards them to the matching static handler on the owner's class. Kinds 0, 1, 4, 6, 7, 8, 9 and
 * 10 are handled in call(); kinds 2, 3 and 5 are handled in onCall().
 */
package com.calvofen.sdk.authent.token;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.models.UserInfoBody;
import com.calvofen.sdk.events.sdk.ConferenceStatusUpdatedEvent;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.v1.OfferDescription;
import com.calvofen.sdk.models.v2.ServerErrorOrigin;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.NotificationService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartVideoPromise;
import com.calvofen.sdk.services.conference.promises.StopScreenSharePromise;
import com.calvofen.sdk.utils.Callback;
import com.calvofen.sdk.utils.Getter;
import com.calvofen.sdk.utils.HttpHelper;


import java.io.File;
import java.util.List;

public final class ConferenceStepAction implements ThenVoid, PromiseSolver {
    /**
     * The fields are stored as Object and cast back in the dispatch. Their real types depend on
     * which constructor set kind.
     */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind decides both which handler runs and how first, second and third are cast. It must match
     * the constructor used.
     */
    public final int kind;

    /**
     * Kind 0 is the identify step. The TokenResponse arrives later as call()'s argument.
     */
    public ConferenceStepAction(TokenResponseProvider owner, retrofit2.Call first, UserInfoBody second, Solver third) {
        kind = 0;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(ConferenceService owner, OfferDescription first, List second, String third) {
        kind = 3;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(ConferenceService owner, ConferenceInformation first, ConferenceStatus second, Solver third) {
        kind = 4;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(ConferenceService owner, String first, File second, DvcClientDump third) {
        kind = 2;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The Solver is stored in third and the Conference in second, the reverse of parameter order.
     * Case 1 in call() reads them back the same way.
     */
    public ConferenceStepAction(ConferenceService owner, Throwable first, Solver second, Conference third) {
        kind = 1;
        this.owner = owner;
        this.first = first;
        this.third = second;
        this.second = third;
    }

    /**
     * Kind 6 uses the same swap: the Solver goes to third and the Throwable to second, matching
     * case 6.
     */
    public ConferenceStepAction(CreateConferencePromiseable owner, ConferenceStatusUpdatedEvent first, Solver second, Throwable third) {
        kind = 6;
        this.owner = owner;
        this.first = first;
        this.third = second;
        this.second = third;
    }

    public ConferenceStepAction(LeavePromise owner, ConferenceInformation first, Conference second, Solver third) {
        kind = 7;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(StartScreensharePromise owner, ConferenceInformation first, MediaSDK second, Solver third) {
        kind = 8;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(StartVideoPromise owner, ConferenceInformation first, MediaSDK second, Solver third) {
        kind = 9;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ConferenceStepAction(StopScreenSharePromise owner, MediaSDK first, ConferenceInformation second, Solver third) {
        kind = 10;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 5 has no case of its own and is served by the default branch of onCall().
     */
    public ConferenceStepAction(Getter owner, ServerErrorOrigin first, List second, Callback third) {
        kind = 5;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void call(Object o) {
        // The argument o is the promise result. Its cast differs by kind: TokenResponse for 0,
        // HttpAnswer for 7 and 10, and Boolean for the rest.
        switch (kind) {
            case 0:
                TokenResponseProvider.handleIdentifyResponse((TokenResponseProvider) owner, (retrofit2.Call) first, (UserInfoBody) second, (Solver) third, (TokenResponse) o);
                return;
            case 1:
                // second is read as the Conference and third as the Solver, mirroring the swapped
                // storage in the kind 1 constructor.
                ConferenceService.handleJoinFailure((ConferenceService) owner, (Throwable) first, (Solver) third, (Conference) second, (Boolean) o);
                return;
            case 4:
                ConferenceService.publishStatusAndResolve((ConferenceService) owner, (ConferenceInformation) first, (ConferenceStatus) second, (Solver) third, (Boolean) o);
                return;
            case 6:
                // As with kind 1, third is the Solver and second the Throwable.
                CreateConferencePromiseable.onCreateFailure((CreateConferencePromiseable) owner, (ConferenceStatusUpdatedEvent) first, (Solver) third, (Throwable) second, (Boolean) o);
                return;
            case 7:
                LeavePromise.onLeaveSuccess((LeavePromise) owner, (ConferenceInformation) first, (Conference) second, (Solver) third, (HttpHelper.HttpAnswer) o);
                return;
            case 8:
                StartScreensharePromise.resolveIfScreenshareOn((StartScreensharePromise) owner, (ConferenceInformation) first, (MediaSDK) second, (Solver) third, (Boolean) o);
                return;
            case 9:
                StartVideoPromise.onVideoStarted((StartVideoPromise) owner, (ConferenceInformation) first, (MediaSDK) second, (Solver) third, (Boolean) o);
                return;
            default:
                // Kind 10 is the only constructor kind for call() without its own case, so it
                // arrives here through default.
                StopScreenSharePromise.onScreenShareStopped((StopScreenSharePromise) owner, (MediaSDK) first, (ConferenceInformation) second, (Solver) third, (HttpHelper.HttpAnswer) o);
        }
    }

    @Override
    public final void onCall(final Solver array) {
        // The Solver from the promise library is forwarded as the last argument, so the handler
        // resolves or rejects the step itself.
        switch (kind) {
            case 2:
                ConferenceService.uploadTelemetryReport((ConferenceService) owner, (String) first, (File) second, (DvcClientDump) third, array);
                return;
            case 3:
                ConferenceService.createMediaAnswerStep((ConferenceService) owner, (OfferDescription) first, (List) second, (String) third, array);
                return;
            default:
                // Kind 5 reaches this branch through default.
                NotificationService.runHttpRequest((Getter) owner, (ServerErrorOrigin) first, (List) second, (Callback) third, array);
        }
    }
}
