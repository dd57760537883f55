/*
 * Immutable login screen state that pairs a loading flag with an optional error text, compared and
 * hashed by both values so that equal states can be recognised.
 */
package auth.login;

import Nb.TextResource;

import lf.Intrinsics;

public final class AuthorizationCodeLoginState {
    public final TextResource error;
    public final boolean isLoading;

    /**
     * The arguments come in the order error then loading; the fields are assigned in the other
     * order, but each gets its own argument.
     */
    public AuthorizationCodeLoginState(TextResource textResource, boolean z) {
        this.isLoading = z;
        this.error = textResource;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorizationCodeLoginState)) {
            return false;
        }
        AuthorizationCodeLoginState authorizationCodeLoginState = (AuthorizationCodeLoginState) obj;
        if (this.isLoading != authorizationCodeLoginState.isLoading) {
            return false;
        }
        return Intrinsics.b(this.error, authorizationCodeLoginState.error);
    }

    /**
     * A null error adds zero, so loading with no error hashes to 1231 * 31 = 38161 and not loading
     * with no error hashes to 1237 * 31 = 38347.
     */
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isLoading) * 31;
        TextResource textResource = this.error;
        return hashCode + (textResource == null ? 0 : textResource.hashCode());
    }

    public final String toString() {
        return "AuthorizationCodeLoginState(isLoading=" + this.isLoading + ", error=" + this.error + ")";
    }
}
