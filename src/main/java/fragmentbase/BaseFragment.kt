package fragmentbase

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** Base of the screens' fragments: coroutine scopes and flows tied to the fragment's view. */
abstract class BaseFragment : Fragment() {
    /** The scope of the fragment's view: cancelled when the view is destroyed. */
    fun uiScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    /** Collects the flow for as long as the view lives. */
    fun launchFlow(flow: Flow<*>) {
        flow.launchIn(uiScope())
    }

    /** The content is on screen: a postponed enter transition may run now. */
    fun onContentLoaded() {
        startPostponedEnterTransition()
    }
}
