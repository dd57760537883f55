package com.lantalia.valtarel.nuffield.databinding

import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.rf_dialog_consent; its dialog finds the views and names them as it constructs it. */
class RfDialogConsentBinding(
    val root: ConstraintLayout,
    val body: TextView,
    val negative: MaterialButton,
    val positive: MaterialButton,
    val scroll: ScrollView,
    val title: TextView
)
