package fragmentbase

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import com.lantalia.valtarel.nuffield.R

/** Base of the screens' fragments: coroutine scopes and flows tied to the fragment's view. */
abstract class BaseFragment : Fragment() {
    /** The scope of the fragment's view: cancelled when the view is destroyed. */
    fun uiScope(): CoroutineScope = viewLifecycleOwner.lifecycleScope

    /** Collects the flow for as long as the view lives. */
    fun launchFlow(flow: Flow<*>) {
        flow.launchIn(uiScope())
    }

    /** The app bar: each screen's title and actions come from its own layout, so none is shared to set up. */
    fun setupToolbar() = Unit

    /** Shows or hides the screen's loading indicator, its view with id progress. */
    fun setLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progress)?.isVisible = loading
    }

    /** The content is on screen: a postponed enter transition may run now. */
    fun onContentLoaded() {
        startPostponedEnterTransition()
    }
}
