/*
 * Renders the additional-information button row of the day plan list. The delegate claims
 * positions holding an AdditionalInfoItem, inflates the button layout and wires the button so a
 * tap sends the holder's adapter position into clickRelay. Binding sets nothing per item, so every
 * such row looks the same and only its position tells rows apart.
 */
package app.dayplan

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewAdditionalInformationButtonBinding
import relay.Relay
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class AdditionalInfoAdapter(
        val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {

    /**
     * rowId is a plain constructor parameter, not a property, so the item keeps no data; as it is
     * not a data class, two instances are equal only when they are the same object.
     */
    class AdditionalInfoItem(rowId: Long)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items as List<Any>)[position] is AdditionalInfoItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonViewHolder(parent.inflate(R.layout.rf_view_additional_information_button))
    }

    inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val binding = RfViewAdditionalInformationButtonBinding.bind(view)
            val button = binding.button
            // The position is read when the tap happens, not at bind time, so it follows the row
            // after the list has shifted.
            button.setOnClickListener { clickRelay.tryEmit(adapterPosition) }
        }

    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
    }

}
