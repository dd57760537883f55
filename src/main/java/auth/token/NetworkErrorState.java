/*
 * Singleton login outcome for a network failure; toState hands itself to PackedSize.wrap, and
 * equality is decided by type with a fixed hash.
 */
package auth.token;

import f0.PackedSize;

public final class NetworkErrorState implements LoginOutcome {
    /**
     * This is the shared instance, but equals also accepts any other instance of the class.
     */
    public static final NetworkErrorState INSTANCE = new NetworkErrorState();

    @Override // auth.token.LoginOutcome
    public final LoginState toState() {
        return PackedSize.wrap(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NetworkErrorState;
    }

    public final int hashCode() {
        return 1954297011;
    }

    public final String toString() {
        return "NetworkError";
    }
}
