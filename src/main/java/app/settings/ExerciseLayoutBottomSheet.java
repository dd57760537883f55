/*
 * Holds the parameters for the exercise layout bottom sheet as an immutable value: whether
 * dismissal is requested, the layout currently chosen and the options to show. The constructor
 * rejects a null layout or null options, so equals, hashCode and toString can use them without
 * null checks. requestDismiss is a primitive and needs no check. Two instances are equal only when
 * all three fields match.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseLayoutBottomSheet implements BottomSheetParams {
    public final boolean requestDismiss;
    public final LayoutChoice currentExerciseLayout;
    public final yf.a_2 options;

    public ExerciseLayoutBottomSheet(boolean requestDismiss, LayoutChoice currentExerciseLayout, yf.a_2 options) {
        Intrinsics.checkNotNullParameter(currentExerciseLayout, "currentExerciseLayout");
        Intrinsics.checkNotNullParameter(options, "options");
        this.requestDismiss = requestDismiss;
        this.currentExerciseLayout = currentExerciseLayout;
        this.options = options;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExerciseLayoutBottomSheet)) {
            return false;
        }
        ExerciseLayoutBottomSheet exerciseLayoutBottomSheet = (ExerciseLayoutBottomSheet) obj;
        boolean otherRequestDismiss = exerciseLayoutBottomSheet.requestDismiss;
        if (requestDismiss != otherRequestDismiss) {
            return false;
        }
        if (!Intrinsics.areEqual(currentExerciseLayout, exerciseLayoutBottomSheet.currentExerciseLayout)) {
            return false;
        }
        return Intrinsics.areEqual(options, exerciseLayoutBottomSheet.options);
    }

    @Override
    public final int hashCode() {
        int requestDismissHash = Boolean.hashCode(requestDismiss);
        // Combines the fields in declaration order with multiplier 31, wrapping on int overflow.
        // For requestDismiss true, Boolean.hashCode gives 1231, and 1231 times 31 is 38161. That
        // is added to the layout hash, the sum is multiplied by 31, and the options hash is added.
        return options.hashCode() + ((currentExerciseLayout.hashCode() + (requestDismissHash * 31)) * 31);
    }

    public final String toString() {
        boolean dismiss = requestDismiss;
        LayoutChoice layout = currentExerciseLayout;
        yf.a_2 layoutOptions = options;
        StringBuilder sb = new StringBuilder("ExerciseLayoutBottomSheet(requestDismiss=");
        sb.append(dismiss);
        sb.append(", currentExerciseLayout=");
        sb.append(layout);
        sb.append(", options=");
        sb.append(layoutOptions);
        sb.append(")");
        return sb.toString();
    }
}
