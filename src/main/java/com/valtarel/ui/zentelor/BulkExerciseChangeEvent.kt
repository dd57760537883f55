/*
 * One edit to a row: which field, the row's position, and a numeric or text value.
 */
package com.valtarel.ui.zentelor

data class BulkExerciseChangeEvent(
        val type: Type,
        val position: Int,
        val value: Int? = null,
        val feedback: String? = null) {
    enum class Type { REPS, SETS, DURATION, HOLD, THR, RPE, WEIGHT, PAIN, FEEDBACK}
}
