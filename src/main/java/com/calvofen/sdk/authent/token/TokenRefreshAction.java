/*
 * Binds a TokenResponseProvider to promise and scheduler hooks. onCall starts a token retrieval or
 * a logout, and onTick passes scheduler ticks to the provider.
 */
package com.calvofen.sdk.authent.token;

import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;

public final class TokenRefreshAction implements PromiseSolver, AccessTokenScheduler.TickCallback {
    public final TokenResponseProvider provider;

    public final int kind;

    public TokenRefreshAction(TokenResponseProvider provider, int kind) {
        this.kind = kind;
        this.provider = provider;
    }

    @Override
    public void onCall(Solver solver) {
        // Kind 0 retrieves a token. Every other kind logs out and resolves the solver.
        switch (kind) {
            case 0:
                TokenResponseProvider.runRetrieve(provider, solver);
                return;
            default:
                TokenResponseProvider.logoutAndResolve(provider, solver);
        }
    }

    @Override
    public void onTick(boolean isMandatory) {
        // Ticks ignore kind and always forward the mandatory flag to the provider.
        TokenResponseProvider.fireTokenScheduler(provider, isMandatory);
    }
}
