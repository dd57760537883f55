/*
 * Stateless ProgramSyncResult marking failure. Every SyncFailure instance equals every other one,
 * and all of them share the hash 503032197.
 */
package app.syribex;

public final class SyncFailure implements ProgramSyncResult {
    public static final SyncFailure INSTANCE = new SyncFailure();

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SyncFailure;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 503032197;
    }

    @Override
    public final String toString() {
        return "Failure";
    }
}
