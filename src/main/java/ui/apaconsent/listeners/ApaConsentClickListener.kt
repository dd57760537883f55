/*
 * Handles a click on the APA consent screen by branching on the variant given at construction: 0
 * navigates up from the fragment, and any other value navigates to initial_settings.
 */
package ui.apaconsent.listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valtarel.ui.login.ApaConsentFragment
import com.lantalia.valtarel.nuffield.R

class ApaConsentClickListener(val fragment: ApaConsentFragment, val variant: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                fragment.findNavController().navigate(R.id.initial_settings, null, null, null)

            }
        }
    }
}
