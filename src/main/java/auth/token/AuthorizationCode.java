/*
 * Wraps an authorization code string as a list item whose equality and hash depend only on that
 * string.
 */
package auth.token;

import Y.MigrationUtils;

import lf.Intrinsics;

public final class AuthorizationCode implements ListItem {
    public final String code;

    /**
     * The code goes through Intrinsics.g with its name before it is stored; hashCode calls
     * code.hashCode directly, so it relies on a non-null value.
     */
    public AuthorizationCode(String str) {
        Intrinsics.g(str, "code");
        this.code = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorizationCode)) {
            return false;
        }
        return Intrinsics.b(this.code, ((AuthorizationCode) obj).code);
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return MigrationUtils.appendAndClose(new StringBuilder("AuthorizationCode(code="), this.code, ")");
    }
}
