/*
 * Writes one row edit into the adapter item at the event's position, choosing the field by event
 * type.
 */
package com.valtarel.ui.zentelor

import app.zentelor.BulkExerciseAdapter
import logging.Logger

class BulkExerciseChangeHandler(private val adapter: BulkExerciseAdapter) {

    fun handle(event: BulkExerciseChangeEvent) {
        Logger.log(event.toString())
        // The position must index an existing entry in adapter.items.
        val exerciseItem = adapter.items[event.position]
        // Type names do not always match field names: HOLD writes weight, THR maxReps, WEIGHT
        // minReps, PAIN notes and DURATION restSeconds; a null value is stored as is.
        when (event.type) {
            BulkExerciseChangeEvent.Type.SETS -> exerciseItem.sets = event.value
            BulkExerciseChangeEvent.Type.REPS -> exerciseItem.reps = event.value
            BulkExerciseChangeEvent.Type.DURATION -> exerciseItem.restSeconds = event.value
            BulkExerciseChangeEvent.Type.HOLD -> exerciseItem.weight = event.value
            BulkExerciseChangeEvent.Type.THR -> exerciseItem.maxReps = event.value
            BulkExerciseChangeEvent.Type.RPE -> exerciseItem.rpe = event.value
            BulkExerciseChangeEvent.Type.WEIGHT -> exerciseItem.minReps = event.value
            BulkExerciseChangeEvent.Type.PAIN -> exerciseItem.notes = event.value
            BulkExerciseChangeEvent.Type.FEEDBACK -> {
                // feedback is not stored on the item
            }
        }
    }
}
