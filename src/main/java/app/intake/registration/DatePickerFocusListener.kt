/*
 * Opens a Material date picker whenever the birth date field gains focus. The picker is
 * preselected with the stored birth date, or with today when none is stored. Confirming goes to
 * DateSelectionListener, and cancelling goes to RegistrationCancelListener.
 */
package app.intake.registration

import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DatePickerFocusListener(val fragment: IntakeRegistrationFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val builder = MaterialDatePicker.Builder.datePicker()

            builder.setInputMode(0)

            // The stored date is converted to UTC midnight. DateSelectionListener converts back in
            // UTC, so the selected day round-trips without shifting across time zones.
            val selectedMillis = fragment.viewModel.birthDate.getValue()?.toDateTimeAtStartOfDay(DateTimeZone.UTC)?.millis
            val selection = selectedMillis ?: DateTime(DateTimeZone.UTC).millis

            builder.setSelection(selection)

            val constraintsBuilder = CalendarConstraints.Builder()

            // The calendar always opens at the current month, even when the preselected birth date
            // lies in an earlier one.
            constraintsBuilder.setOpenAt(DateTime(DateTimeZone.UTC).millis)

            builder.setCalendarConstraints(constraintsBuilder.build())

            val picker: MaterialDatePicker<Long> = builder.build()

            picker.addOnPositiveButtonClickListener(DateSelectionListener(fragment))
            picker.addOnCancelListener(RegistrationCancelListener(fragment))

            // Losing focus does nothing. Cancelling clears focus, so focusing the field again
            // reopens the picker.
            picker.show(fragment.parentFragmentManager, "date_picker")
        }
    }
}
