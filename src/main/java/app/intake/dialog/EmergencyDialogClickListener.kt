package app.intake.dialog

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.valtarel.ui.autointake.fragments.emergency.IntakeEmergencyDialog
import com.lantalia.valtarel.nuffield.R

class EmergencyDialogClickListener(
        val dialog: IntakeEmergencyDialog,
        val kind: Int) : View.OnClickListener {
    /**
     * kind 0 only closes the dialog. Any other value resets the intake, returns to Today (app_root's start), closes
     * the dialog, and opens the dialer when a number is known.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 ->
                dialog.dialog?.dismiss()
            else -> {
                // Read the number before controller.reset() so the value is captured whatever the
                // reset changes.
                val emergencyNumber: String? = dialog.controller.intake?.emergencyNumber

                dialog.controller.logout()

                NavHostFragment.findNavController(dialog).popBackStack(R.id.today, false)
                dialog.dialog?.dismiss()

                if (emergencyNumber != null) {
                    // ACTION_DIAL only fills in the dialer; the user still places the call.
                    val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:$emergencyNumber"))
                    dialog.startActivity(intent)
                }
            }
        }
    }
}
