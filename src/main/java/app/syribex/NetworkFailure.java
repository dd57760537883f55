/*
 * SyncResult for a network failure that still carries the list of program exercise ids reported as
 * synced; its equality and hash are those of the list.
 */
package app.syribex;

import java.util.ArrayList;
import java.util.List;

public final class NetworkFailure implements SyncResult {
    public final ArrayList syncedProgramExerciseIds;

    public NetworkFailure(ArrayList arrayList) {
        // The list is stored and returned as given, with no copy and no null check, so a null list
        // makes equals and hashCode throw NullPointerException.
        this.syncedProgramExerciseIds = arrayList;
    }

    @Override
    public final List getSyncedProgramExerciseIds() {
        return this.syncedProgramExerciseIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof NetworkFailure)
                && this.syncedProgramExerciseIds.equals(
                ((NetworkFailure) obj).syncedProgramExerciseIds);
    }

    @Override
    public final int hashCode() {
        return this.syncedProgramExerciseIds.hashCode();
    }

    @Override
    public final String toString() {
        return "NetworkFailure(syncedProgramExerciseIds=" + this.syncedProgramExerciseIds + ")";
    }
}
