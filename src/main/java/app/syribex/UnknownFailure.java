/*
 * SyncResult for an unknown failure that still carries the list of synced program exercise ids;
 * its equality and hash follow that list.
 */
package app.syribex;

import java.util.List;

public final class UnknownFailure implements SyncResult {
    /**
     * The field is typed as Object but set only from the List constructor argument, so the cast in
     * getSyncedProgramExerciseIds cannot fail. A null list makes equals and hashCode throw
     * NullPointerException.
     */
    public final Object syncedProgramExerciseIds;

    public UnknownFailure(List list) {
        this.syncedProgramExerciseIds = list;
    }

    @Override
    public final List getSyncedProgramExerciseIds() {
        return (List) this.syncedProgramExerciseIds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof UnknownFailure)
                && this.syncedProgramExerciseIds.equals(
                ((UnknownFailure) obj).syncedProgramExerciseIds);
    }

    @Override
    public final int hashCode() {
        return this.syncedProgramExerciseIds.hashCode();
    }

    @Override
    public final String toString() {
        return Y.p_2.l(
                new StringBuilder("UnknownFailure(syncedProgramExerciseIds="),
                this.syncedProgramExerciseIds, ")");
    }
}
