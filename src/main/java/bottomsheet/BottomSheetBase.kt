package bottomsheet

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Base of the bottom sheets: flows and coroutines tied to the sheet's view. */
abstract class BottomSheetBase : BottomSheetDialogFragment() {
    /** The scope of the sheet's view: cancelled when the view is destroyed. */
    val viewScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    /** Collects the flow for as long as the view lives. */
    fun bind(flow: Flow<*>) {
        flow.launchIn(viewScope)
    }
}
