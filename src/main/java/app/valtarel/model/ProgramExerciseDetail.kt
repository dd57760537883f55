/*
 * Holds one scheduled program exercise, pairing each prescribed target with its optional completed
 * value, and derives picker choices from those targets. The duration and hold lists scale with the
 * prescribed value, are capped at twelve hours and 120 seconds, and use coarser steps as values
 * grow. Pain runs 0–10 and heart rate 80–200. Every getter rebuilds its list on each read and
 * shares no state.
 */
package app.valtarel.model

import android.net.Uri
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import org.joda.time.Days

data class ProgramExerciseDetail(
    val id: Long,
    val date: DateTime,
    val title: String,
    val number: Int,
    val description: String?,
    val additionalInstructions: String?,
    val sets: Int,
    val completedSets: Int?,
    val reps: Int,
    val completedReps: Int?,
    val duration: Int?,
    val completedDuration: Int?,
    val hold: Int?,
    val completedHold: Int?,
    val weight: Int?,
    val completedWeight: Int?,
    val rpe: Int?,
    val completedRpe: Int?,
    val thr: Int?,
    val completedThr: Int?,
    val percentage: Int?,
    val painLevel: Int?,
    val equipment: String?,
    val thumbnailUrl: Uri?,
    val videoUrl: Uri?,
    val exerciseActionId: Long?,
    val programId: Long
) {
    /**
     * Whole days from date to now must be at most 5, and the date must not be in the future; e.g.,
     * three days ago is recent, six days ago is not.
     */
    val isRecent: Boolean get() = Days.daysBetween(date, DateTime.now()).days <= 5 && !date.isAfterNow

    val hasExerciseActionId: Boolean get() = exerciseActionId != null

    val durationOptions: List<Int>
        get() {
            val options = mutableListOf<Int>()
            // Throws when duration is null, so this list works only for exercises with a
            // prescribed duration.
            val durationInSeconds = duration!!
            val maxDuration = 12 * 3600     // 12 hours
            // Double the prescribed seconds, capped at 12 hours; e.g., duration 90 gives max 180
            // and options 0, 10, 20, 30, 40, 50, 60, 120, 180.
            val max = minOf(maxDuration, 2 * durationInSeconds)

            var i = 0
            while (i <= max) {
                options.add(i)
                // The step grows with i: 10 s below a minute, 1 min below an hour, 10 min below
                // four hours, then 30 min up to max.
                i += when {
                    i < 1.minutes.inWholeSeconds -> 10
                    (1.minutes.inWholeSeconds <= i) && (i < 60.minutes.inWholeSeconds) -> 1.minutes.inWholeSeconds
                    (60.minutes.inWholeSeconds <= i) && (i < 4.hours.inWholeSeconds) -> 10.minutes.inWholeSeconds
                    (4.hours.inWholeSeconds <= i) && (i <= max) -> 30.minutes.inWholeSeconds
                    else -> 0
                }.toInt()
            }

            return options
        }

    val holdOptions: List<Int>
        get() {
            val options = mutableListOf<Int>()
            // Throws when hold is null, so this list works only for exercises with a prescribed
            // hold.
            val holdInSeconds = hold!!
            val maxHoldTime = 120
            // Double the hold, capped at 120 s; e.g., hold 45 gives max 90 and options 0–9, then
            // 10, 15, …, 55, then 60 and 90.
            val max = minOf(maxHoldTime, 2 * holdInSeconds)

            var i = 0
            while (i <= max) {
                options.add(i)
                // Steps of 1 s below 10 s, 5 s below a minute, then 30 s.
                i += when {
                    i < 10.seconds.inWholeSeconds -> 1
                    (10.seconds.inWholeSeconds <= i) && (i < 60.seconds.inWholeSeconds) -> 5.seconds.inWholeSeconds
                    (60.seconds.inWholeSeconds <= i) && (i <= max) -> 30.seconds.inWholeSeconds
                    else -> 0
                }.toInt()
            }

            return options
        }

    /**
     * Eleven choices, 0 through 10.
     */
    val painLevelOptions: List<Int> get() = MutableList(11) { i -> i }

    /**
     * The heart-rate picker's choices in beats per minute: always 80–200 in steps of 5.
     */
    val heartRateOptions: List<Int>
        get() {
            val options = mutableListOf<Int>()
            val min = 80
            val max = 200
            var i = min

            while (i <= max) {
                options.add(i)
                i += 5
            }

            return options
        }

}
