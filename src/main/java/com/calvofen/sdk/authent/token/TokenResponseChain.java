/*
 * Chains two steps of token retrieval for one provider and Solver. call_2 takes the TokenResponse
 * and runs the provider's schedule-and-retrieve-user step. call receives the UserTokenResponse and
 * resolves the captured Solver through the provider.
 */
package com.calvofen.sdk.authent.token;

import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.models.UserTokenResponse;

public final class TokenResponseChain implements ThenPromise, ThenVoid {
    public final TokenResponseProvider provider;
    public final Solver solver;

    /**
     * The kind argument is accepted but not stored, because both methods behave the same for any
     * kind.
     */
    public TokenResponseChain(TokenResponseProvider provider, Solver solver, int kind) {
        this.provider = provider;
        this.solver = solver;
    }

    @Override
    public final Object call_2(Object in) {
        // The provider's result is returned unchanged to the promise library as this step's
        // outcome.
        return TokenResponseProvider.scheduleAndRetrieveUser(provider, solver, (TokenResponse) in);
    }

    @Override
    public final void call(final Object in) {
        TokenResponseProvider.resolveUserTokenResponse(provider, solver, (UserTokenResponse) in);
    }
}
