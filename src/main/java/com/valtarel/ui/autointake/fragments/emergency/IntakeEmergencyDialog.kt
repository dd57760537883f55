/*
 * Full-screen dialog that shows the session intake's emergency message with a positive and a
 * negative button. onCreateView inflates the layout and builds the view binding by hand, failing
 * with a NullPointerException that names the first missing child view. onStart makes the window
 * transparent and full-size. onViewStateRestored then fills in the message and hands both button
 * clicks to EmergencyDialogClickListener, which tells them apart by index.
 */
package com.valtarel.ui.autointake.fragments.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import dagger.hilt.android.AndroidEntryPoint
import app.intake.dialog.EmergencyDialogClickListener
import com.lantalia.valtarel.nuffield.databinding.RfDialogIntakeEmergencyBinding
import androidx.viewbinding.ViewBindings
import javax.inject.Inject

@AndroidEntryPoint(DialogFragment::class)
class IntakeEmergencyDialog : Hilt_IntakeEmergencyDialog() {

    @Inject
    lateinit var controller: IntakeSessionController
    /**
     * Set only in onCreateView; later callbacks rely on it being non-null.
     */
    var binding: RfDialogIntakeEmergencyBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the dialog framework adds the returned root itself.
        val view = inflater.inflate(R.layout.rf_dialog_intake_emergency, container, false)
        // Resolve each required child view; the first missing one is reported
        var id = R.id.negative
        // Lookups are nested so that id always holds the view being searched for when a lookup
        // fails.
        val negative = ViewBindings.findChildViewById<MaterialButton>(view, R.id.negative)
        if (negative != null) {
            id = R.id.positive
            val positive = ViewBindings.findChildViewById<MaterialButton>(view, R.id.positive)
            if (positive != null) {
                id = R.id.subtext
                val subtext = ViewBindings.findChildViewById<TextView>(view, R.id.subtext)
                if (subtext != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val binding = RfDialogIntakeEmergencyBinding(view as ConstraintLayout, negative, positive, subtext, title)
                        this.binding = binding
                        return binding.root
                    }
                }
            }
        }
        // Example: if negative and positive are found but subtext is not, id is still R.id.subtext
        // and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Runs only when a dialog exists, such as when the fragment is shown as a dialog rather
        // than embedded.
        dialog?.also { d ->
            d.window?.setBackgroundDrawableResource(android.R.color.transparent)
            d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Runs after onCreateView, so binding is already set here.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        (binding!!.subtext as TextView).text = controller.intake?.emergencyMessage.orEmpty()
        (binding!!.negative as MaterialButton).setOnClickListener(EmergencyDialogClickListener(this, 0))
        (binding!!.positive as MaterialButton).setOnClickListener(EmergencyDialogClickListener(this, 1))
    }
}
