package initialsettings

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valtarel.ui.initial_settings.InitialSettingsFragment
import com.valtarel.ui.initial_settings.restoreSession
import kotlinx.coroutines.launch

/** The initial settings' bottom controls: 0 is back, 1 is next (stores the choices, then app_root). */
class InitialSettingsClickListener(val fragment: InitialSettingsFragment, val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.findNavController().navigateUp()
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.restoreSession() }
        }
    }
}
