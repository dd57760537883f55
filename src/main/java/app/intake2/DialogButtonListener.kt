/*
 * Routes dialog button presses to one of two fragments by a type code fixed in the constructor.
 * One is the directory list's choice between current location and a typed postal code, and the
 * other is the practice detail's confirmation. Each path dismisses the dialog itself, and the two
 * directory choices hand off to LocationPermissionListener and ZipcodeDialogListener.
 */
package app.intake2

import android.Manifest
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.karumi.dexter.Dexter
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import com.valtarel.ui.autointake.fragments.practice.IntakePracticeDetailFragment
import com.lantalia.valtarel.nuffield.R
import app.navigation.DismissClickListener

class DialogButtonListener : DialogInterface.OnClickListener {
    private val type :Int
    private val target :Any

    constructor(t: IntakeDirectoryListFragment){
        type = 0
        target = t
    }

    constructor(t: IntakePracticeDetailFragment){
        type = 1
        target = t
    }

    /**
     * Type 0 belongs to IntakeDirectoryListFragment and type 1 to IntakePracticeDetailFragment,
     * which the else branch handles.
     */
    override fun onClick(di: DialogInterface, i1: Int) {
        when(type){
            0 -> {
                target as IntakeDirectoryListFragment
                // i1 is the index of the chosen list item
                when (i1) {
                    // An index other than 0 or 1 does nothing, and the dialog then stays open.
                    0 -> {
                        // The zip code and adapter location are cleared and the list rebuilt
                        // before the permission check, so the old filter is gone while the device
                        // location is fetched.
                        target.viewModel.zipcode = null
                        target.adapter.apply {
                            location = null
                            rebuildItems()
                        }
                        Dexter.withActivity(target.requireActivity())
                            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .withListener(LocationPermissionListener(target))
                            .check()
                        di.dismiss()
                    }
                    1 -> {
                        // maxEms limits the field's width in ems, not the number of characters
                        // typed.
                        val editText = EditText(target.requireContext())
                        editText.maxEms = 7


                        val builder = AlertDialog.Builder(target.requireContext())
                            .setView(editText)
                        builder.setTitle(R.string.ai_enter_postal_code_dialog_input_hint)
                        builder.setPositiveButton(R.string.ok, ZipcodeDialogListener(target, editText))
                            .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE)
                            .show()
                        di.dismiss()
                    }
                }
            }
            else -> {
                target as IntakePracticeDetailFragment
                di.dismiss()
                val controller: NavController = target.findNavController()
                val id = target.viewModel.practice.id
                // The practice id goes to the waiting screen under the argument key PRACTICE_ID.
                controller.navigate(
                    R.id.intake_waiting,
                    bundleOf(
                        "PRACTICE_ID" to id
                    )
                )
            }
        }
    }
}
