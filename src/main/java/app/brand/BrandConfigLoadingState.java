/*
 * Immutable value pairing a loading flag with an optional error message id.
 * BrandConfigStateHandler builds it with isLoading false and an R.string error id when a sync
 * reports a failure, and equality uses both fields.
 */
package app.brand;

import kotlin.jvm.internal.Intrinsics;

public final class BrandConfigLoadingState {
    public final boolean isLoading;
    public final Integer errorMessage;

    public BrandConfigLoadingState(boolean isLoading, Integer num) {
        this.isLoading = isLoading;
        this.errorMessage = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrandConfigLoadingState)) {
            return false;
        }
        BrandConfigLoadingState brandConfigLoadingState = (BrandConfigLoadingState) obj;
        if (this.isLoading != brandConfigLoadingState.isLoading) {
            return false;
        }
        // Intrinsics.areEqual treats two null errorMessage values as equal, so (false, null)
        // equals any other (false, null).
        return Intrinsics.areEqual(this.errorMessage, brandConfigLoadingState.errorMessage);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (false, null) hashes to 1237
        // * 31 + 0 = 38347.
        int iHashCode = Boolean.hashCode(this.isLoading) * 31;
        Integer num = this.errorMessage;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "BrandConfigLoadingState(isLoading=" + this.isLoading + ", errorMessage=" + this.errorMessage + ")";
    }
}
