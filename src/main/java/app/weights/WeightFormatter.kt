package app.weights

import units.WeightConverter

/** The weights the pickers offer, whole kilograms, and their label in the other unit (pounds). */
object WeightFormatter {
    /** Whole kilograms 0 to 500 in ascending order, each to its label in pounds. */
    val weightValues: Map<Int, String> = (0..500).associateWith { format(it) }

    fun format(kg: Int): String = WeightConverter.lbsValue(kg).toString()
}
