package exercise

import android.content.Context
import app.di.weightOptionsFor
import app.valtarel.model.ProgramExerciseDetail
import picker.PickerAdapter
import picker.PlainNumberAdapter

/** The weight picker's choices: [weightOptionsFor]'s weights, up to twice the prescribed weight. */
fun ProgramExerciseDetail.weightOptions(context: Context): PickerAdapter<*> =
    PlainNumberAdapter().apply { items = weightOptionsFor(context).map { PlainNumberAdapter.NumberItem(it) } }
