/*
 * Preference click handler that opens one of two URLs from string resources in an external viewer
 * through an ACTION_VIEW intent, started from the given fragment and chosen by the type passed at
 * construction.
 */
package app.terms

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import com.valtarel.ui.terms.TermsFragment
import com.lantalia.valtarel.nuffield.R

class LinkClickListener(val fragment: TermsFragment, val type: Int) :
    Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        // Type 1 opens the terms-of-service URL; every other value, including 0, opens the privacy
        // policy URL.
        when (this.type) {
            1 -> {
                fragment.startActivity(
                    Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(
                            fragment.getString(R.string.first_run_disclaimer_terms_of_service_url)
                        )
                    )
                )
            }

            else -> fragment.startActivity(
                Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse(
                        fragment.getString(R.string.privacy_policy_url)
                    )
                )
            )
        }
        // Returning true tells the preference framework the click was handled.
        return true
    }
}
