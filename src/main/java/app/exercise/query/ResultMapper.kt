/*
 * Turns raw flow values into typed results before passing them to a wrapped collector, and the
 * integer checker picks one conversion for each instance. The modes cover keyed rows, grouping of
 * program exercises, a preference flag, a presence check, and parsing enums or times from stored
 * strings.
 */
package app.exercise.query

import androidx.datastore.preferences.core.Preferences
import app.model.DbKeyedValue
import app.model.DbProgramExercise
import app.settings2.LayoutMode
import app.theme.ThemeMode
import app.units.WeightUnit
import java.time.LocalTime
import kotlinx.coroutines.flow.FlowCollector

// Maps each upstream value according to the selected mode and forwards it downstream.
internal class ResultMapper(private val mapper: FlowCollector<Any?>, private val checker: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(element: Any?) {
        when (checker) {
            0 -> {
                // associateBy keeps the last element per key, so later duplicate keys win.
                val exerciseForDate = (element as List<DbKeyedValue>).associateBy { it.key }.mapValues { it.value.value }
                mapper.emit(exerciseForDate)
            }

            1 -> {
                val exercisesForEquipment = (element as List<DbProgramExercise>).groupBy { it.programId }
                // Rows spanning several programs are rejected, and an empty list emits null
                // through firstOrNull.
                if (exercisesForEquipment.size > 1) {
                    throw IllegalStateException("Returned more programs for exercise")
                }
                mapper.emit(
                    (exercisesForEquipment.map { ProgramExercises(it.key, it.value.map { it.exerciseId }) }.firstOrNull())
                )
            }

            2 -> {
                // A missing preference reads as false.
                mapper.emit(
                    ((element as Preferences)[PreferenceKeys.enabledFlag] ?: false)
                )
            }

            3 -> {
                mapper.emit((element != null))
            }

            4 -> {
                // valueOf throws IllegalArgumentException for a name outside the enum, while null
                // passes through as null.
                mapper.emit(((element as String?)?.let { LayoutMode.valueOf(it) }))
            }

            5 -> {
                mapper.emit(
                    ((element as Set<String>?)?.map { LocalTime.parse(it) })
                )
            }

            6 -> {
                mapper.emit(((element as String?)?.let { ThemeMode.valueOf(it) }))
            }

            else -> {
                // Any checker value outside 0 to 6 lands here and is parsed as a weight unit.
                mapper.emit(((element as String?)?.let { WeightUnit.valueOf(it) }))
            }
        }
    }
}
