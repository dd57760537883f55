package com.lantalia.valtarel.nuffield.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valtarel.ui.exercise_complete.CompletionView

/** View binding of R.layout.rf_fragment_intake_register; its screen finds the views and names them as it constructs it. */
class RfFragmentIntakeRegisterBinding(
    val root: ConstraintLayout,
    val birthDateEdit: MaterialAutoCompleteTextView,
    val birthDateLayout: TextInputLayout,
    val birthYearEdit: TextInputEditText,
    val birthYearLayout: TextInputLayout,
    val bottomControlNext: MaterialButton,
    val bottomControls: ConstraintLayout,
    val customField1Edit: TextInputEditText,
    val customField1Layout: TextInputLayout,
    val customField2Edit: TextInputEditText,
    val customField2Layout: TextInputLayout,
    val emailEdit: TextInputEditText,
    val emailLayout: TextInputLayout,
    val firstRow: ConstraintLayout,
    val lastNameEdit: TextInputEditText,
    val lastNameLayout: TextInputLayout,
    val message: TextView,
    val nameEdit: TextInputEditText,
    val nameLayout: TextInputLayout,
    val phoneEdit: TextInputEditText,
    val phoneLayout: TextInputLayout,
    val secondRow: ConstraintLayout,
    val title: CompletionView,
    val toolbar: MaterialToolbar
)
