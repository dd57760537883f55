/*
 * Shows a title and value pair from a shared layout, takes both texts from XML attributes when
 * present, and lets callers change the value at run time through text.
 */
package com.valtarel.ui.other

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.lantalia.valtarel.nuffield.R

import app.binding.TextPairBinding

class ParamView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    lateinit var binding: TextPairBinding

    var text: CharSequence
        get() = binding.value.text
        set(value) {
            binding.value.text = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.rf_view_exercise_param, this, true)
        binding = TextPairBinding.bind(view)

        // When the view is built in code without attributes, both texts keep whatever the layout
        // defines.
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ParamView
            )

            // Attribute index 0 holds the value, index 1 the title
            binding.value.text =
                typedArray.getString(0)
            binding.title.text =
                typedArray.getString(1)

            // Recycled only after both reads, since a recycled TypedArray must not be used again.
            typedArray.recycle()
        }
    }
}
