package results.chart

import android.view.View
import androidx.lifecycle.Observer
import app.home.tiles.ContactActionClickListener
import brand.LocalizedResourceResolver
import com.lantalia.valtarel.nuffield.R
import com.valtarel.config.ConfigResponse
import com.valtarel.ui.today.adapter.ContactSheet

/**
 * Shows the configuration's contact in the sheet and sends each row's tap to its
 * ContactActionClickListener (0 phone, 1 appointment, 2 website, 3 mail).
 */
class ContactObserver(private val sheet: ContactSheet) : Observer<ConfigResponse> {
    override fun onChanged(value: ConfigResponse) {
        val resource = LocalizedResourceResolver.resolve(value.config, sheet.context)
        sheet.bindContact(resource)
        listOf(R.id.phone_layout, R.id.appointment, R.id.website, R.id.mail).forEachIndexed { kind, id ->
            sheet.requireView().findViewById<View>(id)
                .setOnClickListener(ContactActionClickListener(resource, sheet, kind))
        }
    }
}
