/*
 * Groups eleven pain-level cells, 0 through 10, and tracks which one is chosen. A click on a cell
 * writes that cell's level into selectedPainLevel. Its setter updates every cell's opacity, then
 * publishes the value to both selectionFlow and painLevelListener.
 */
package com.valtarel.ui.exercise_complete

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import com.lantalia.valtarel.nuffield.databinding.RfViewPainLevelPickerBinding

class PainLevelPicker(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_PAIN_LEVEL = 0
    }

    private lateinit var binding: RfViewPainLevelPickerBinding
    var painLevelListener: ((Int) -> Unit)? = null
    val selectionFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The initial 0 bypasses the setter, so nothing is emitted and no cell is dimmed until the
     * first assignment. Assigning the same value again re-emits it and calls the listener again.
     */
    var selectedPainLevel = DEFAULT_PAIN_LEVEL
        set(value) {
            field = value
            // A value that matches no cell, such as 11, dims all eleven.
            buttons.forEach { b -> b.setPainLevelSelected(b.painLevel == value) }
            // tryEmit never suspends. A slow collector may miss older values, while the
            // listener below is called every time it is set.
            selectionFlow.tryEmit(value)
            painLevelListener?.invoke(value)
        }

    lateinit var buttons: List<PainLevelItem>

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.rf_view_pain_level_picker, this, true)
        binding = RfViewPainLevelPickerBinding.bind(this)
        // In the layout editor, buttons is never assigned, so the setter must not run there.
        if (!isInEditMode) {
            buttons = listOf(binding.pain0, binding.pain1, binding.pain2, binding.pain3, binding.pain4, binding.pain5,
                    binding.pain6, binding.pain7, binding.pain8, binding.pain9, binding.pain10)
            buttons.forEach { b -> b.setOnClickListener { selectedPainLevel = b.painLevel } }
        }
    }
}
