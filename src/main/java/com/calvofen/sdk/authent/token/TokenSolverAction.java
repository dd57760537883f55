/*
 * Captures an owner and a boolean flag for promise steps. call() hands a TokenResponse to the
 * provider's scheduler-success handler. onCall() either refreshes the token response or enqueues a
 * video start, depending on kind.
 */
package com.calvofen.sdk.authent.token;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.services.ConferenceService;

public final class TokenSolverAction implements PromiseSolver, ThenVoid {
    public final Object owner;
    public final boolean flag;

    public final int kind;

    /**
     * kind comes from the caller. Only 0 selects the refresh path in onCall(); any other value
     * takes the default branch.
     */
    public TokenSolverAction(TokenResponseProvider owner, boolean flag, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.flag = flag;
    }

    /**
     * Kind 2 sends onCall() to ConferenceService, so owner here is a ConferenceService rather than
     * a provider.
     */
    public TokenSolverAction(ConferenceService owner, boolean flag) {
        this.kind = 2;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public final void call(final Object o) {
        // call() ignores kind and always casts owner to TokenResponseProvider, so it expects an
        // instance built by the provider constructor.
        TokenResponseProvider.onTokenSchedulerSucceeded((TokenResponseProvider) owner, flag, (TokenResponse) o);
    }

    @Override
    public final void onCall(Solver solver) {
        switch (kind) {
            case 0:
                TokenResponseProvider.refreshTokenResponseInHandler((TokenResponseProvider) owner, flag, solver);
                return;
            default:
                // Every kind other than 0 lands here and casts owner to ConferenceService.
                ConferenceService.startVideoEnqueue((ConferenceService) owner, flag, solver);
        }
    }
}
