package com.lantalia.valtarel.nuffield.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.rf_dialog_intake_emergency; its dialog finds the views and names them as it constructs it. */
class RfDialogIntakeEmergencyBinding(
    val root: ConstraintLayout,
    val negative: MaterialButton,
    val positive: MaterialButton,
    val subtext: TextView,
    val title: TextView
)
