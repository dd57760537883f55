/*
 * Inflates one cell of a pain scale and reads its level from a layout attribute, then sets the
 * cell's smiley, background, number and optional explanation for that level. The visuals are set
 * once, at construction. After that, a parent only reads painLevel and changes the cell's opacity
 * through setPainLevelSelected.
 */
package com.valtarel.ui.exercise_complete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewPainLevelItemBinding

class PainLevelItem(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Stays 0 when no attributes are given. Assigning it later does not redraw the cell, because
     * the visuals are set only in init.
     */
    var painLevel = 0

    init {
        orientation = VERTICAL
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.rf_view_pain_level_item, this, true)

        val binding = RfViewPainLevelItemBinding.bind(this)
        // With null attrs, no image, background, number or text is set, so the inflated layout's
        // own defaults show.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PainLevelItem)
            // Reads the first attribute of the PainLevelItem styleable and defaults to 0 when it
            // is absent.
            painLevel = typedArray.getInt(0, 0)

            // Levels outside 1..10, including 0 and negatives, fall back to smiley0. For example,
            // 12 gives smiley0 while the number still reads "12".
            val smileyRes = when(painLevel) {
                1 -> R.drawable.smiley1
                2 -> R.drawable.smiley2
                3 -> R.drawable.smiley3
                4 -> R.drawable.smiley4
                5 -> R.drawable.smiley5
                6 -> R.drawable.smiley6
                7 -> R.drawable.smiley7
                8 -> R.drawable.smiley8
                9 -> R.drawable.smiley9
                10 -> R.drawable.smiley10
                else -> R.drawable.smiley0
            }

            val bgDrawable = when(painLevel) {
                1 -> R.drawable.rf_bg_pain_item1
                2 -> R.drawable.rf_bg_pain_item2
                3 -> R.drawable.rf_bg_pain_item3
                4 -> R.drawable.rf_bg_pain_item4
                5 -> R.drawable.rf_bg_pain_item5
                6 -> R.drawable.rf_bg_pain_item6
                7 -> R.drawable.rf_bg_pain_item7
                8 -> R.drawable.rf_bg_pain_item8
                9 -> R.drawable.rf_bg_pain_item9
                10 -> R.drawable.rf_bg_pain_item10
                else -> R.drawable.rf_bg_pain_item
            }

            // Only some levels carry an explanation text
            val descriptionResource = when(painLevel) {
                0 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_0
                1 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_1
                4 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_4
                7 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_7
                9 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_9
                10 -> R.string.exercise_fragment_completion_dialog_pain_level_explanation_10
                else -> null
            }

            setBackgroundResource(bgDrawable)
            binding.smiley.setImageResource(smileyRes)
            binding.number.text = painLevel.toString()
            // For levels with no explanation, the description view keeps whatever text the layout
            // gives it.
            if (descriptionResource != null) {
                binding.description.setText(descriptionResource)
            }
            // Released after its single read above, so it must not be used past this point.
            typedArray.recycle()
        }
    }

    /**
     * The selected cell is fully opaque, and every other cell is half transparent.
     */
    fun setPainLevelSelected(selected: Boolean) {
        if (selected) alpha = 1f else alpha = .5f
    }
}
