/*
 * Singleton login outcome for a server failure; toState hands itself to PackedSize.wrap, and
 * equality is decided by type with a fixed hash.
 */
package auth.token;

import f0.PackedSize;

public final class ServerErrorState implements LoginOutcome {
    /**
     * This is the shared instance, but equals also accepts any other instance of the class.
     */
    public static final ServerErrorState INSTANCE = new ServerErrorState();

    @Override // auth.token.LoginOutcome
    public final LoginState toState() {
        return PackedSize.wrap(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ServerErrorState;
    }

    public final int hashCode() {
        return 805820716;
    }

    public final String toString() {
        return "ServerError";
    }
}
