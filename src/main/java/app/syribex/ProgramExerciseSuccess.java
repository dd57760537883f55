/*
 * ExerciseActionResult naming one successful program exercise by its id; two results are equal
 * when their ids match.
 */
package app.syribex;

public final class ProgramExerciseSuccess implements ExerciseActionResult {
    public final long programExerciseId;

    public ProgramExerciseSuccess(long j) {
        this.programExerciseId = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProgramExerciseSuccess)
                && this.programExerciseId == ((ProgramExerciseSuccess) obj).programExerciseId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the two 32-bit halves together with XOR, so id 5 hashes to 5 and id
        // 4294967296 hashes to 1.
        return Long.hashCode(this.programExerciseId);
    }

    @Override
    public final String toString() {
        return Y.p_2.g(this.programExerciseId,
                ")", new StringBuilder("Success(programExerciseId="));
    }
}
