package com.valtarel.ui.autointake.fragments.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.valtarel.ui.autointake.IntakeSessionController
import com.lantalia.valtarel.nuffield.R
import app.binding.item.SharedHolder
import exitdialog.ExitDialogBase
import exitdialog.ExitDialogClickListener
import viewlookup.ViewLookup

class IntakeExitDialog : ExitDialogBase() {

    lateinit var controller: IntakeSessionController
    var binding: SharedHolder? = null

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
        val negative = ViewLookup.findChildViewById(view, R.id.negative) as MaterialButton?
        if (negative != null) {
            id = R.id.positive
            val positive = ViewLookup.findChildViewById(view, R.id.positive) as MaterialButton?
            if (positive != null) {
                id = com.calvofen.sdk.R.id.text
                val text = ViewLookup.findChildViewById(view, com.calvofen.sdk.R.id.text) as TextView?
                if (text != null) {
                    // The layout root must be a FrameLayout. first holds the root, second the
                    // negative button, third the positive button, and the fourth value the text
                    // view.
                    val binding = SharedHolder(view as FrameLayout, negative, positive, text)
                    this.binding = binding
                    // Kept for e0, which dereferences it with !!, so e0 must run after
                    // onCreateView.
                    return binding.first as FrameLayout
                }
            }
        }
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
        (binding!!.second as MaterialButton).setOnClickListener(ExitDialogClickListener(this, 0))
        (binding!!.third as MaterialButton).setOnClickListener(ExitDialogClickListener(this, 1))
    }
}
