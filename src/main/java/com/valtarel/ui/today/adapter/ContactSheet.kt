/*
 * A bottom sheet that shows phone, website, appointment and mail rows, hiding any row whose value
 * is empty. onCreateView checks that the six needed views exist before binding, and onCreate turns
 * the brand config state into a flow of non-null configs. onActivityCreated first fills the rows
 * from string resources, then observes that flow through ContactObserver. The binding exists only
 * between onCreateView and onDestroyView, so bindContact must be called only inside that window.
 */
package com.valtarel.ui.today.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.valtarel.config.BrandConfigController
import com.valtarel.config.ConfigResponse
import app.home.tiles.BaseBottomSheetFragment
import com.lantalia.valtarel.nuffield.databinding.DialogContactSheetBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.valtarel.config.model.LocalizedResource
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import results.chart.ContactObserver

@AndroidEntryPoint(BaseBottomSheetFragment::class)
class ContactSheet : Hilt_ContactSheet() {

    companion object {
        const val DEFAULT_INT = 0
    }

    @Inject
    lateinit var brandController: BrandConfigController

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var config: Flow<ConfigResponse>
    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet does not hold views after
     * they are destroyed.
     */
    private var binding: DialogContactSheetBinding? = null

    /**
     * With a null contact, each field falls back to its string resource. The !! throws if this is
     * called while no view is bound.
     */
    fun bindContact(contact: LocalizedResource?) {
        with(binding!!) {
            val phoneNumber = contact?.contact?.phone?.readableValue ?: getString(R.string.phone)
            // The row is hidden only when the resolved value is empty, for example when the
            // contact gives an empty phone value.
            if (phoneNumber.isEmpty()) phoneLayout.gone() else {
                phoneLayout.show()
                // A non-empty phone value from the contact is shown unchanged, while the fallback
                // is formatted into R.string.contact_phone.
                phone.text = if (!contact?.contact?.phone?.readableValue.isNullOrEmpty()) {
                    contact?.contact?.phone?.readableValue
                } else {
                    getString(R.string.contact_phone, phoneNumber)
                }
            }

            val websiteUrl = contact?.contact?.websiteUrl ?: getString(R.string.website_url)
            // Only visibility is toggled here, and the URL itself is not written into the view.
            if (websiteUrl.isEmpty()) website.gone() else website.show()

            val appointmentUrl = contact?.contact?.bookAppointmentUrl ?: getString(R.string.bookvisit)
            if (appointmentUrl.isEmpty()) {
                appointment.visibility = View.GONE
            } else {
                appointment.show()
            }

            val mailValue = contact?.contact?.email ?: getString(R.string.mail)
            val mailRegex = "^(mailto://)?(.*)".toRegex()
            val mailMatchResult = mailRegex.find(mailValue)
            val mailAddress = mailMatchResult?.groups?.get(2)?.value ?: getString(R.string.mail)
            // An empty address, from the contact or from the resource, hides the whole mail row.
            if (mailAddress.isEmpty()) {
                mail.visibility = View.GONE
            } else {
                mail.visibility = View.VISIBLE
                mailContent.text = getString(R.string.contact_mail_text, mailAddress)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_contact_sheet, container, false)
        // Tracks the view being looked up so the first missing one can be reported
        var missingId = R.id.appointment
        val appointment = view.findViewById<LinearLayout>(R.id.appointment)
        if (appointment != null) {
            missingId = R.id.mail
            val mail = view.findViewById<LinearLayout>(R.id.mail)
            if (mail != null) {
                missingId = R.id.mail_content
                val mailContent = view.findViewById<TextView>(R.id.mail_content)
                if (mailContent != null) {
                    missingId = R.id.phone
                    val phone = view.findViewById<TextView>(R.id.phone)
                    if (phone != null) {
                        missingId = R.id.phone_layout
                        val phoneLayout = view.findViewById<LinearLayout>(R.id.phone_layout)
                        if (phoneLayout != null) {
                            missingId = R.id.website
                            val website = view.findViewById<LinearLayout>(R.id.website)
                            if (website != null) {
                                // Binding happens only after all six lookups succeed.
                                binding = DialogContactSheetBinding.bind(view)
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first view not found, following the order of the
        // lookups above.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null config states are dropped, so observers receive only real configs.
        config = brandController.configState.filterNotNull()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, calling bindContact throws until a new view is created.
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Shows the resource defaults at once, before any config is emitted.
        bindContact(null)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, while the
        // binding is also cleared.
        config.asLiveData(lifecycleScope.coroutineContext).observe(viewLifecycleOwner, ContactObserver(this))
    }
}
