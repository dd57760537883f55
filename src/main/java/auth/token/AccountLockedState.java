/*
 * Singleton login outcome for a locked account; toState hands itself to PackedSize.wrap, and
 * equality is decided by type with a fixed hash.
 */
package auth.token;

import f0.PackedSize;

public final class AccountLockedState implements LoginOutcome {
    /**
     * This is the shared instance, but equals also accepts any other instance of the class.
     */
    public static final AccountLockedState INSTANCE = new AccountLockedState();

    @Override // auth.token.LoginOutcome
    public final LoginState toState() {
        return PackedSize.wrap(this);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AccountLockedState;
    }

    public final int hashCode() {
        return 728963710;
    }

    public final String toString() {
        return "AccountLocked";
    }
}
