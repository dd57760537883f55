package app.intake2

import android.content.DialogInterface
import android.widget.EditText
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment

/**
 * The postal-code dialog's positive button sends the typed text to getByZipcode. It then sets the
 * adapter location from the view model's zipcode and rebuilds the list before dismissing.
 */
class ZipcodeDialogListener(private val fragment: IntakeDirectoryListFragment, private val editText: EditText) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        fragment.viewModel.getByZipcode(editText.text.toString())
        fragment.adapter.apply {
            location = fragment.viewModel.zipcode
            rebuildItems()
        }
        di.dismiss()
    }
}
