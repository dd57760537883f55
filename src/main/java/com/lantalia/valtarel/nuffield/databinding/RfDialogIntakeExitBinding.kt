package com.lantalia.valtarel.nuffield.databinding

import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.rf_dialog_intake_exit; its dialog finds the views and names them as it constructs it. */
class RfDialogIntakeExitBinding(val root: FrameLayout, val negative: MaterialButton, val positive: MaterialButton, val text: TextView)
