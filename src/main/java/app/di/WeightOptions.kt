/*
 * Builds the weight choices for an exercise from WeightFormatter.weightValues, keeping keys up to
 * twice the exercise's weight. When the preferred unit is not kilograms, only the first weight
 * that produces each formatted label is kept.
 */
package app.di

import android.content.Context
import androidx.preference.PreferenceManager
import app.valtarel.model.ProgramExerciseDetail
import app.weights.WeightFormatter
import com.lantalia.valtarel.nuffield.R
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet

fun ProgramExerciseDetail.weightOptionsFor(context: Context): List<Int> {
    var weights = mutableListOf<Int>()
    // weight!! throws if the exercise has no weight. For example, a weight of 10 gives a limit of
    // 20, and the loop stops at the first key above 20.
    val maxWeight = weight!! * 2
    // LinkedHashSet keeps the map's key order. The break above relies on that order being
    // ascending.
    val allWeights = ArrayList(LinkedHashSet(WeightFormatter.weightValues.keys))
    for (weightValue in allWeights) {
        if (weightValue > maxWeight) break
        weights.add(weightValue)
    }

    // if there's a preference to display non-kilo measurements we need to dedupe the available units
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val unitKilos = context.getString(R.string.pref_weight_unit_list_value_kg)
    val unit =
        prefs.getString(context.getString(R.string.pref_weight_unit_key), unitKilos)
    if (unit != unitKilos) {
        val setFilter = HashSet<Any>()
        weights = weights.filter {
            // HashSet.add returns false for a label it has already seen. So when two kilogram
            // values format to the same label in another unit, only the first one stays.
            setFilter.add(WeightFormatter.format(it))
        } as MutableList<Int>
    }
    return weights
}
