/*
 * Renders an AdditionalInformation item as a single text row in a delegate-based RecyclerView
 * list. isForViewType claims rows by their type, onCreateViewHolder inflates the layout and caches
 * its text view, and onBindViewHolder copies the item's text into that view.
 */
package app.education

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfViewAdditionalInformationBinding
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R

class AdditionalInformationDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is AdditionalInformation

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as AdditionalInformation
        // Both casts assume the manager routes only rows this delegate claimed; any other item or
        // holder throws ClassCastException.
        with(holder as AdditionalInformationViewHolder) { textView.text = item.text }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AdditionalInformationViewHolder(parent.inflate(R.layout.rf_view_additional_information))

    data class AdditionalInformation(val text: String)

    inner class AdditionalInformationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = RfViewAdditionalInformationBinding.bind(view).text
    }
}
