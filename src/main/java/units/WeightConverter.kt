package units

import android.content.Context
import com.lantalia.valtarel.nuffield.R
import kotlin.math.roundToInt

/** A prescribed weight (kilograms) as the number and label of the chosen unit. */
object WeightConverter {
    fun kgValue(kg: Int): Int = kg

    fun lbsValue(kg: Int): Int = (kg * 2.20462).roundToInt()

    fun formatKg(context: Context, kg: Int): String = context.getString(R.string.weight_kg, kgValue(kg))

    fun formatLbs(context: Context, kg: Int): String = context.getString(R.string.weight_lbs, lbsValue(kg))
}
