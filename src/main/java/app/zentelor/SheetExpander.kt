/*
 * Used as a dialog show listener, it finds the bottom sheet view inside a BottomSheetDialog and
 * sets its behavior to fully expanded and not hideable; the companion keeps one shared instance
 * for each type.
 */
package app.zentelor

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

// Expands the bottom sheet of the bulk-complete (0) or exercise-complete dialog when it is shown.
class SheetExpander(val sheetType: Int)
	: DialogInterface.OnShowListener {

	companion object {
		val bulkSheetExpander = SheetExpander(0)
		val exerciseSheetExpander = SheetExpander(1)
	}

	override fun onShow(di: DialogInterface) {
		when (sheetType) {
			0 -> {
				// The cast throws if the dialog is not a BottomSheetDialog, and the !! throws if
				// the sheet view is absent.
				val dialog = (di as BottomSheetDialog)
				val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
				val behavior = BottomSheetBehavior.from(bottomSheet)

				val layoutParams = bottomSheet.layoutParams
				// Full screen height in pixels, so the sheet is as tall as the display even when
				// its content is shorter.
				layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
				bottomSheet.layoutParams = layoutParams

				behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
				behavior.isHideable = false
			}

			else -> {
				val dialog = (di as BottomSheetDialog)
				val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
				val behavior = BottomSheetBehavior.from(bottomSheet)
				// A peek height equal to the screen height means even the collapsed state shows
				// the whole sheet.
				behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
				behavior.state = BottomSheetBehavior.STATE_EXPANDED
				behavior.isHideable = false
			}
		}
	}
}
