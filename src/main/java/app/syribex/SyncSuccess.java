/*
 * SyncResult for a successful sync, carrying the list of synced program exercise ids. equals and
 * hashCode delegate to that list, so two results are equal when their lists hold equal ids in the
 * same order.
 */
package app.syribex;

import java.util.ArrayList;
import java.util.List;

public final class SyncSuccess implements SyncResult {
    public final ArrayList syncedProgramExerciseIds;

    public SyncSuccess(ArrayList arrayList) {
        // The list is kept as given, without a copy, so changing it later changes this result's
        // equality and hash.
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
        return (obj instanceof SyncSuccess)
                && this.syncedProgramExerciseIds.equals(
                ((SyncSuccess) obj).syncedProgramExerciseIds);
    }

    @Override
    public final int hashCode() {
        return this.syncedProgramExerciseIds.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(syncedProgramExerciseIds=" + this.syncedProgramExerciseIds + ")";
    }
}
