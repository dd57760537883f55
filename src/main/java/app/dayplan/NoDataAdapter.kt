/*
 * Shows the no-data notice that DayPlanAdapter adds for an assignment with no exercises. Binding
 * builds the title from three strings. The first is always shown; the second, coloured
 * presenceGreen, is added when isOnline is true; otherwise the third, coloured with the disabled
 * colour, is added. DayPlanAdapter fills isOnline from the state's isActiveDueToTriggers.
 */
package app.dayplan

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewNoDataBinding
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class NoDataAdapter : AdapterDelegate<List<Any>>() {

    /**
     * As a data class, two notices with the same flag are equal.
     */
    data class NoData(val isOnline: Boolean)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items as List<Any>)[position] is NoData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NoDataViewHolder(parent.inflate(R.layout.rf_view_no_data))
    }

    /**
     * The holder has no click handling; it only keeps the binding so the title view is found once.
     */
    class NoDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding = RfViewNoDataBinding.bind(view)

    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
        holder as NoDataViewHolder
        val title1 = holder.itemView.context.getString(R.string.provider_presence_title_1)
        val title2 = holder.itemView.context.getString(R.string.provider_presence_title_2)
        val title3 = holder.itemView.context.getString(R.string.provider_presence_title_3)

        // Only the second appended part carries the colour. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at the span's edges from taking the colour.
        val builder = SpannableStringBuilder()
                .append(title1)
                .append(if (!(items[position] as NoData).isOnline) title3 else title2,
                        ForegroundColorSpan(
                                ContextCompat.getColor(holder.itemView.context, if ((items[position] as NoData).isOnline) R.color.presenceGreen else R.color.disabled)
                        ),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        holder.binding.presenceTitle.text = builder
    }

}
