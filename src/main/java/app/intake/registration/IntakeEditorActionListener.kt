/*
 * Moves focus on the keyboard's Next action. It goes to the birth year field when the intake's
 * dateType is "birth_year", and to the birth date field otherwise.
 */
package app.intake.registration

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.valtarel.network.model.intake.IntakeSettings
import com.valtarel.ui.autointake.fragments.registration.IntakeRegistrationFragment

class IntakeEditorActionListener(val intake: IntakeSettings, val fragment: IntakeRegistrationFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            if (intake.dateType == "birth_year") {
                fragment.binding!!.birthYearEdit.requestFocus()
            } else {
                fragment.binding!!.birthDateEdit.requestFocus()
            }
        }
        // The method returns true for every action, so the event is always consumed and the
        // default keyboard handling never runs, even for actions other than Next.
        return true
    }
}
