/*
 * Draws each PendingSurvey as a card showing its title. A tap emits the card's adapter position on
 * clickRelay. In DayPlanAdapter that relay is shared with other delegates, so a receiver has to
 * look up the item at that position to know that a survey was tapped.
 */
package app.dayplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewSurveyCardBinding
import app.valtarel.model.PendingSurvey
import relay.Relay
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class SurveyCardAdapter(
        val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items as List<Any>)[position] is PendingSurvey
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_survey_card, parent, false)
        return SurveyCardViewHolder(view)
    }

    inner class SurveyCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Assigned once in init, so the view lookup happens only when the holder is created.
         */
        val title: TextView

        init {
            val binding = RfViewSurveyCardBinding.bind(view)
            title = binding.title
            // Only the position is sent, read at tap time rather than when the card was bound.
            view.setOnClickListener { clickRelay.tryEmit(adapterPosition) }
        }

    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
        holder as SurveyCardViewHolder
        val survey = items[position] as PendingSurvey
        holder.title.text = survey.title
    }

}
