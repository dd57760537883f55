/*
 * Handles confirmation in the birth date picker. It turns the picked millis into a date, stores
 * the date in the view model, shows it in the field and moves focus to the email field.
 */
package app.intake.registration

import org.joda.time.format.DateTimeFormat
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DateSelectionListener(val fragment: IntakeRegistrationFragment) :
    MaterialPickerOnPositiveButtonClickListener<Any> {

    override fun onPositiveButtonClick(selection: Any?) {
        // The cast throws if the picker supplies anything other than a Long.
        val selectedMillis = selection as Long
        // UTC matches how DatePickerFocusListener built the selection, so the picked day does not
        // shift by one in time zones behind UTC.
        val localDate = DateTime(selectedMillis, DateTimeZone.UTC).toLocalDate()

        fragment.viewModel.birthDate.setValue(localDate)

        val formatter = DateTimeFormat.mediumDate().print(localDate)
        fragment.binding!!.birthDateEdit.setText(formatter)
        fragment.binding!!.emailEdit.requestFocus()
    }
}
