/*
 * Preference click handler that opens the section's terms URL through an ACTION_VIEW intent
 * started from the given fragment, and reports the click as handled.
 */
package app.terms

import android.content.Intent
import android.net.Uri
import androidx.preference.Preference
import com.valtarel.config.model.Section
import com.valtarel.ui.terms.TermsFragment

class SectionTermsClickListener(
    val section: Section,
    val fragment: TermsFragment
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(section.termsUrl) })
        return true
    }
}
