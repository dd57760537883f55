package com.valtarel.ui.autointake.fragments.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import emergencydialog.EmergencyDialogBase
import app.intake.dialog.EmergencyDialogClickListener
import app.tasks.MessageCardBinding
import viewlookup.ViewLookup

class IntakeEmergencyDialog : EmergencyDialogBase() {

    lateinit var controller: IntakeSessionController
    var binding: MessageCardBinding? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.rf_dialog_intake_emergency, container, false)
        // Resolve each required child view; the first missing one is reported
        var id = R.id.negative
        val negative = ViewLookup.findChildViewById(view, R.id.negative) as MaterialButton?
        if (negative != null) {
            // id moves ahead before each lookup, so on failure it names the first missing view.
            id = R.id.positive
            val positive = ViewLookup.findChildViewById(view, R.id.positive) as MaterialButton?
            if (positive != null) {
                id = R.id.subtext
                val subtext = ViewLookup.findChildViewById(view, R.id.subtext) as TextView?
                if (subtext != null) {
                    // The title id comes from the com.calvofen.sdk R class, not the app's R.
                    id = com.calvofen.sdk.R.id.title
                    val title = ViewLookup.findChildViewById(view, com.calvofen.sdk.R.id.title) as TextView?
                    if (title != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        val binding = MessageCardBinding(view as ConstraintLayout, negative, positive, subtext, title)
                        // Kept for e0, which dereferences it with !!, so e0 must run after
                        // onCreateView.
                        this.binding = binding
                        return binding.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun b0() {
        super.b0()
        // With no dialog nothing is changed; otherwise the window gets a transparent background
        // and fills the screen.
        dialog?.also { d ->
            d.window?.setBackgroundDrawableResource(android.R.color.transparent)
            d.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun e0(bundle: Bundle?) {
        super.e0(bundle)
        (binding!!.subtext as TextView).text = controller.intake?.emergencyMessage.orEmpty()
        (binding!!.negative as MaterialButton).setOnClickListener(EmergencyDialogClickListener(this, 0))
        (binding!!.positive as MaterialButton).setOnClickListener(EmergencyDialogClickListener(this, 1))
    }
}
