/*
 * Settings row that wraps the selected exercise LayoutChoice. Equality, hashing and the string
 * form all delegate to that single value, so two rows are equal exactly when their layouts are
 * equal.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseLayoutItem implements SettingsEntry {
    public final LayoutChoice exerciseLayout;

    public ExerciseLayoutItem(LayoutChoice selectedExerciseLayout) {
        // The null check is what allows hashCode to call exerciseLayout.hashCode() unguarded.
        Intrinsics.checkNotNullParameter(selectedExerciseLayout, "selectedExerciseLayout");
        this.exerciseLayout = selectedExerciseLayout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ExerciseLayoutItem) && Intrinsics.areEqual(this.exerciseLayout, ((ExerciseLayoutItem) obj).exerciseLayout);
    }

    @Override
    public final int hashCode() {
        return this.exerciseLayout.hashCode();
    }

    @Override
    public final String toString() {
        return "ExerciseLayout(selectedExerciseLayout=" + this.exerciseLayout + ")";
    }
}
