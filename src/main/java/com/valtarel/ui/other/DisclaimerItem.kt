/*
 * Builds a disclaimer row with a title, an optional description and a switch, filling the texts
 * from XML attributes when the view is inflated from a layout. Callers change the title through
 * text and reach the switch through toggle, both backed by the binding set up in init.
 */
package com.valtarel.ui.other

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.switchmaterial.SwitchMaterial
import com.lantalia.valtarel.nuffield.R

import com.lantalia.valtarel.nuffield.databinding.RfViewDisclaimerItemBinding

class DisclaimerItem(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    lateinit var binding: RfViewDisclaimerItemBinding

    var text: CharSequence
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }

    val toggle: SwitchMaterial
        get() = binding.toggle

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, the layout's views are added under this ConstraintLayout and the
        // returned view is this item, which bind then searches.
        val view = inflater.inflate(R.layout.rf_view_disclaimer_item, this, true)
        binding = RfViewDisclaimerItemBinding.bind(view)

        attrs?.let { attrs ->
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.DisclaimerItem)

            // Attribute index 1 holds the title, index 0 the description
            binding.title.text = typedArray.getString(1)

            val description = typedArray.getString(0)
            binding.description.text = description
            // A null or blank description hides the view with GONE so it takes no space.
            if (description.isNullOrBlank()) binding.description.visibility = View.GONE

            // Recycling hands the TypedArray back, so it must not be read after this.
            typedArray.recycle()
        }

        // LinkMovementMethod makes link spans in the title clickable, including titles set later
        // through text.
        binding.title.movementMethod = LinkMovementMethod()
    }
}
