/*
 * Clears focus from the birth date field when the picker is cancelled. Focusing the field again
 * then reopens the picker.
 */
package app.intake.registration

import android.content.DialogInterface
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationFragment

class RegistrationCancelListener(val fragment: IntakeRegistrationFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        fragment.binding!!.birthDateEdit.clearFocus()
    }
}
