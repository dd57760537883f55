/*
 * An adapter delegate that recognises WelcomeItem rows by their class, inflates the welcome card
 * and copies the item's text into the card's single TextView.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewWelcomeCardBinding

/**
 * Welcome tile of the logged-out list: the brand's welcome text, or the layout's default when none
 * is configured.
 */
class WelcomeAdapter : AdapterDelegate<List<Any>>() {

    /**
     * Because this is a data class, two WelcomeItems with the same text compare equal.
     */
    data class WelcomeItem(val text: String?)

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is WelcomeItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        WelcomeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rf_view_welcome_card, parent, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as WelcomeItem
        // Null and "" both leave the TextView unchanged. For example, WelcomeItem("") shows the
        // layout's own text, not a blank.
        item.text?.takeIf { it.isNotEmpty() }?.let { (holder as WelcomeViewHolder).text.text = it }
    }

    class WelcomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so a bind costs only one text write.
         */
        val text: TextView = RfViewWelcomeCardBinding.bind(itemView).text
    }
}
