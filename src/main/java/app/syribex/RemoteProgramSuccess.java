/*
 * ProgramSyncResult holding a non-null remoteProgramId and a canConverse flag. Two results are
 * equal only when the ids are equal strings and the flags match.
 */
package app.syribex;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteProgramSuccess implements ProgramSyncResult {
    public final boolean canConverse;
    public final String remoteProgramId;

    public RemoteProgramSuccess(String remoteProgramId, boolean canConverse) {
        // A null id throws here, which lets hashCode call remoteProgramId.hashCode() without a
        // null check.
        Intrinsics.checkNotNullParameter(remoteProgramId, "remoteProgramId");
        this.remoteProgramId = remoteProgramId;
        this.canConverse = canConverse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteProgramSuccess)) {
            return false;
        }
        RemoteProgramSuccess remoteProgramSuccess = (RemoteProgramSuccess) obj;
        return Intrinsics.areEqual(this.remoteProgramId, remoteProgramSuccess.remoteProgramId)
                && this.canConverse == remoteProgramSuccess.canConverse;
    }

    @Override
    public final int hashCode() {
        // For id "a" (hash 97) with canConverse true, this gives 97 * 31 + 1231 = 4238.
        return Boolean.hashCode(this.canConverse) + (this.remoteProgramId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Success(remoteProgramId=" + this.remoteProgramId + ", canConverse="
                + this.canConverse + ")";
    }
}
