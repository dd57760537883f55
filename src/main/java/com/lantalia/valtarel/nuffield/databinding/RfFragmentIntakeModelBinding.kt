package com.lantalia.valtarel.nuffield.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton

/** View binding of R.layout.rf_fragment_intake_model; its screen finds the views and names them as it constructs it. */
class RfFragmentIntakeModelBinding(
    val view: View,
    val primary: MaterialButton,
    val bottomControls: View,
    val label: TextView,
    val progress: RecyclerView,
    val footer: MaterialToolbar
) {
    val root: View get() = view
}
