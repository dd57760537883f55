package exercise

import android.content.Context
import app.valtarel.model.ProgramExerciseDetail
import picker.PickerAdapter
import picker.PlainNumberAdapter

/** The weight picker's choices: 0 up to twice the prescribed weight. */
@Suppress("UNUSED_PARAMETER")
fun ProgramExerciseDetail.weightOptions(context: Context): PickerAdapter<*> =
    PlainNumberAdapter().apply { items = (0..weight!! * 2).map { PlainNumberAdapter.NumberItem(it) } }
