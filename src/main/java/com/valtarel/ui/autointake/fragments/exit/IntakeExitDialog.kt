/*
 * Full-screen confirmation dialog with a positive button, a negative button and a text view, used
 * within the intake flow. onCreateView inflates the layout and builds its binding only if all
 * three child views are present, otherwise throwing a NullPointerException that names the first
 * missing one. onStart clears the window background and stretches it to fill the screen.
 * onViewStateRestored routes both button clicks to ExitDialogClickListener, which tells them apart
 * by index.
 */
package com.valtarel.ui.autointake.fragments.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfDialogIntakeExitBinding
import dagger.hilt.android.AndroidEntryPoint
import exitdialog.ExitDialogClickListener
import androidx.viewbinding.ViewBindings
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class IntakeExitDialog : Hilt_IntakeExitDialog() {

    @Inject
    lateinit var controller: IntakeSessionController
    /**
     * Assigned in onCreateView and read with a non-null assertion afterwards.
     */
    var binding: RfDialogIntakeExitBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rf_dialog_intake_exit, container, false)
        // Resolve each required child view; the first missing one is reported
        var id = R.id.negative
        // Each lookup updates id first, so a failure reports the view that was being looked for.
        val negative = ViewBindings.findChildViewById<MaterialButton>(view, R.id.negative)
        if (negative != null) {
            id = R.id.positive
            val positive = ViewBindings.findChildViewById<MaterialButton>(view, R.id.positive)
            if (positive != null) {
                id = R.id.text
                val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                if (text != null) {
                    // The layout root must be a FrameLayout.
                    val binding = RfDialogIntakeExitBinding(view as FrameLayout, negative, positive, text)
                    this.binding = binding
                    return binding.root
                }
            }
        }
        // Example: with both buttons present but no text view, id is R.id.text and that resource
        // name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Transparent background and full-size layout let the layout draw its own backdrop over
        // the whole screen.
        dialog?.also { d ->
            d.window?.setBackgroundDrawableResource(android.R.color.transparent)
            d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Called after onCreateView, which guarantees binding is non-null here.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Index 0 is the negative button and 1 the positive one.
        binding!!.negative.setOnClickListener(ExitDialogClickListener(this, 0))
        binding!!.positive.setOnClickListener(ExitDialogClickListener(this, 1))
    }
}
