/*
 * Turns a tap on one of the contact sheet's options into an outgoing intent. kind picks the
 * dialer, a booking link, the website or a mail composer. Each target comes from the resource's
 * contact data, with a string resource on the sheet as the fallback when the resource, its contact
 * or that field is null. After starting the activity, every branch dismisses the sheet.
 */
package app.home.tiles

import android.content.Intent
import android.net.Uri
import android.view.View
import com.valtarel.config.model.LocalizedResource
import com.valtarel.ui.today.adapter.ContactSheet
import com.lantalia.valtarel.nuffield.R

class ContactActionClickListener(
    val resource: LocalizedResource?,
    val sheet: ContactSheet,
    val kind: Int

) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Kind 0 dials and kinds 1 and 2 open a URL. Every other value, negatives included,
            // falls through to the mail branch.
            0 -> {
                // PHONE
                val phone: String? = resource?.contact?.phone?.value
                val result = phone ?: sheet.getString(R.string.phone)
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    // ACTION_DIAL only fills in the number in the dialer, so placing no call needs
                    // no call permission.
                    data = Uri.parse("tel:$result")
                }
                sheet.startActivity(intent)
                sheet.dismiss()
            }
            1 -> {
                // BOOK APPOINTEMTN
                val appointmentUrl: String? = resource?.contact?.bookAppointmentUrl
                val result = appointmentUrl ?: sheet.getString(R.string.bookvisit)
                val intent =
                    Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(result) }
                sheet.startActivity(intent)
                sheet.dismiss()
            }
            2 -> {
                /// WEBSITE
                val websiteUrl = resource?.contact?.websiteUrl
                val result = websiteUrl ?: sheet.getString(R.string.website_url)
                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(result) }
                sheet.startActivity(intent)
                sheet.dismiss()
            }

            else -> {
                // MAIL
                val mail = resource?.contact?.email?.let { Regex("^(mailto://)?(.*)").find(it) }
                    ?.groups?.get(2)?.value
                val result = mail ?: sheet.getString(R.string.mail)

                val mailUri = Uri.parse("mailto:$result")
                // ACTION_SENDTO with a mailto: URI narrows the matching apps to mail clients.
                sheet.startActivity(Intent(Intent.ACTION_SENDTO, mailUri))
                sheet.dismiss()
            }
        }
    }
}
