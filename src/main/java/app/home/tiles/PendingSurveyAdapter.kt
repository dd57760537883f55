/*
 * An adapter delegate for a list that mixes item types. It recognises PendingSurveyItem rows by
 * their class, inflates the card layout and writes the survey title into it. Each holder reports
 * taps through the delegate's clickRelay.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.PendingSurvey
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewPendingSurveyCardBinding
import relay.Relay
import relay.accept

/**
 * Tile for the first survey still to answer. A tap sends the tile's adapter position on clickRelay.
 */
class PendingSurveyAdapter(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    data class PendingSurveyItem(val survey: PendingSurvey)

    /**
     * Only the item's class is checked here, so any other item at this position is left to another
     * delegate.
     */
    override fun isForViewType(items: List<Any>, position: Int) = items[position] is PendingSurveyItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PendingSurveyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rf_view_pending_survey_card, parent, false))

    /**
     * Payloads are ignored, so a partial update sets the whole title again.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as PendingSurveyViewHolder).title.text = (items[position] as PendingSurveyItem).survey.title
    }

    /**
     * It is inner so that each holder can reach the delegate's clickRelay.
     */
    inner class PendingSurveyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once, when the holder is made, so each bind only writes text.
         */
        val title: TextView = RfViewPendingSurveyCardBinding.bind(itemView).title

        init {
            // The position is read at tap time, not at bind time, so it follows moves. While the
            // row is being removed or laid out it can be NO_POSITION (-1).
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
