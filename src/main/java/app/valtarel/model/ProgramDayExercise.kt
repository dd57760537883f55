/*
 * Carries one program-day exercise: title, optional set, rep and hold targets, scheduled and
 * download times, and thumbnail.
 */
package app.valtarel.model

import android.net.Uri
import org.joda.time.DateTime

data class ProgramDayExercise(
    val id: Long,
    val title: String,
    val sets: Int?,
    val reps: Int?,
    val hold: Int?,
    val date: DateTime,
    val downloadedAt: DateTime,
    val percentage: Int?,
    val thumbnailUrl: Uri?,
    val exerciseActionId: Long?,
    val programId: Long
)
