package education

import dagger.hilt.android.AndroidEntryPoint
import fragmentbase.BaseFragment
import kotlinx.coroutines.flow.Flow

/** Base of the list screens: injected by Hilt, collects their flows for as long as the view lives. */
@AndroidEntryPoint(BaseFragment::class)
abstract class BaseListFragment : Hilt_BaseListFragment() {
    fun collectFlow(flow: Flow<*>) = launchFlow(flow)
}
