/*
 * Successful login outcome carrying an OAuth token; toState hands itself to PackedSize.wrap, and
 * equality and hashing follow the token.
 */
package auth.token;

import com.lantalia.valtarel.core.api.oauth.model.OAuthToken;

import f0.PackedSize;

import lf.Intrinsics;

public final class SuccessState implements LoginOutcome {
    public final OAuthToken oAuthToken;

    /**
     * The token is not checked here, yet hashCode calls its hashCode, so hashCode needs a non-null
     * token.
     */
    public SuccessState(OAuthToken oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    @Override // auth.token.LoginOutcome
    public final LoginState toState() {
        return PackedSize.wrap(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        return Intrinsics.b(this.oAuthToken, ((SuccessState) obj).oAuthToken);
    }

    public final int hashCode() {
        return this.oAuthToken.hashCode();
    }

    public final String toString() {
        return "Success(oAuthToken=" + this.oAuthToken + ")";
    }
}
