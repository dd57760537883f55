package app.dayplan

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.layouts.RfViewAdditionalInformationButtonBinding
import app.relay.Relay
import com.lantalia.valtarel.core.util.inflate2
import com.lantalia.valtarel.nuffield.R
import db.AdapterDelegate

class AdditionalInfoAdapter(
        val clickRelay: Relay<Int>
) : AdapterDelegate<Any>() {

    /**
     * rowId is only a constructor parameter, not a property, so instances hold no data and compare
     * by identity.
     */
    class AdditionalInfoItem(rowId: Long)

    override fun isForViewType(items: Any, position: Int): Boolean {
        return (items as List<Any>)[position] is AdditionalInfoItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ButtonViewHolder(parent.inflate2(R.layout.rf_view_additional_information_button))
    }

    inner class ButtonViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val binding = RfViewAdditionalInformationButtonBinding.bind(view)
            val button = binding.button
            // Emits the position in the whole list on the relay shared with other delegates, so
            // the receiver must look the row up by position.
            button.setOnClickListener { clickRelay.tryEmit(adapterPosition) }
        }

    }

    /**
     * The button layout needs no per-item data, so binding only casts the list.
     */
    override fun onBindViewHolder(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
    }

}
