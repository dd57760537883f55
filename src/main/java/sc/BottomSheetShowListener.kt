/*
 * When a bottom sheet dialog is shown, sets its peek height to the device's full screen height in
 * pixels, expands it and turns off hiding.
 */
package sc

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

object BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        val b = dialog as BottomSheetDialog
        val bottomSheet = b.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // The cast above and this !! throw if the dialog is not a BottomSheetDialog with a
        // design_bottom_sheet view.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        behavior.peekHeight = screenHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isHideable = false
    }
}
