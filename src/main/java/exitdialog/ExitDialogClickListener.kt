package exitdialog

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valtarel.ui.autointake.fragments.exit.IntakeExitDialog
import com.lantalia.valtarel.nuffield.R

/** kind 0 keeps the intake going (the dialog closes); any other value ends the intake session and returns to Today. */
class ExitDialogClickListener(
        val dialog: IntakeExitDialog,
        val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dialog?.dismiss()
            else -> {
                dialog.controller.logout()
                NavHostFragment.findNavController(dialog).popBackStack(R.id.today, false)
                dialog.dialog?.dismiss()
            }
        }
    }
}
