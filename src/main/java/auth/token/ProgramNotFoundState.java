/*
 * Singleton login outcome for a program that was not found; toState hands itself to
 * PackedSize.wrap, and equality is decided by type with a fixed hash.
 */
package auth.token;

import f0.PackedSize;

public final class ProgramNotFoundState implements LoginOutcome {
    /**
     * This is the shared instance, but equals also accepts any other instance of the class.
     */
    public static final ProgramNotFoundState INSTANCE = new ProgramNotFoundState();

    @Override // auth.token.LoginOutcome
    public final LoginState toState() {
        return PackedSize.wrap(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ProgramNotFoundState;
    }

    public final int hashCode() {
        return 1107292218;
    }

    public final String toString() {
        return "ProgramNotFound";
    }
}
