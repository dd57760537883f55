/*
 * Sync outcome that exposes the program exercise ids reported as synced.
 */
package app.syribex;

import java.util.List;

public interface SyncResult {
    List getSyncedProgramExerciseIds();
}
