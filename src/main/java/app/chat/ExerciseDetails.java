/*
 * Value object holding the exercise fields of a chat message: thumbnail address, program and
 * exercise names, exercise id and an optional formatted pain level. MessageToItemMapper fills it
 * from MessageDetails, and MessageItem embeds it, so its equals and hashCode feed into
 * MessageItem's.
 */
package app.chat;

import app.text.PlainText;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseDetails {
    /**
     * May be null; equals and hashCode treat null as an ordinary value.
     */
    public final String thumbnailUrl;
    public final String programName;
    public final String exerciseName;
    public final long exerciseId;
    /**
     * Null when the message has no pain level or MessageToItemMapper hides it.
     */
    public final PlainText painLevel;

    public ExerciseDetails(final String thumbnailUrl, final String programName, final String exerciseName, final long exerciseId, final PlainText painLevel) {
        this.thumbnailUrl = thumbnailUrl;
        this.programName = programName;
        this.exerciseName = exerciseName;
        this.exerciseId = exerciseId;
        this.painLevel = painLevel;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExerciseDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbnailUrl, ((ExerciseDetails) o).thumbnailUrl)) {
            return false;
        }
        // programName and exerciseName are compared with a direct equals call, so they must be
        // non-null on this side; MessageToItemMapper substitutes "" for missing names.
        if (!this.programName.equals(((ExerciseDetails) o).programName)) {
            return false;
        }
        if (!this.exerciseName.equals(((ExerciseDetails) o).exerciseName)) {
            return false;
        }
        if (this.exerciseId != ((ExerciseDetails) o).exerciseId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.painLevel, ((ExerciseDetails) o).painLevel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final String thumbnailUrl = this.thumbnailUrl;
        int hashCode = 0;
        int hashCode2;
        // A null thumbnailUrl starts the chain at 0, which matches the null-safe comparison in
        // equals.
        if (thumbnailUrl == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = thumbnailUrl.hashCode();
        }
        final int withNames = B0.a_2.a(B0.a_2.a(hashCode2 * 31, 31, this.programName), 31, this.exerciseName);
        final long exerciseId = this.exerciseId;
        final int withId = n5.a_2.f(exerciseId, withNames, 31);
        // A null painLevel adds 0; otherwise the hash of its text string is used instead of
        // painLevel.hashCode(), so two PlainText values with equal text hash alike.
        final PlainText painLevel = this.painLevel;
        if (painLevel != null) {
            hashCode = painLevel.text.hashCode();
        }
        return withId + hashCode;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ExerciseDetails(thumbnailUrl=");
        sb.append(this.thumbnailUrl);
        sb.append(", programName=");
        sb.append(this.programName);
        sb.append(", exerciseName=");
        sb.append(this.exerciseName);
        sb.append(", exerciseId=");
        sb.append(this.exerciseId);
        sb.append(", painLevel=");
        sb.append(this.painLevel);
        sb.append(")");
        return sb.toString();
    }
}
