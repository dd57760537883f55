/*
 * An adapter delegate that shows a fixed header layout for each PendingSurveysHeaderItem in a list
 * that mixes item types. The row carries no data, so binding has nothing to do.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.R

/** Static header above the timeline rows. */
class PendingSurveysHeaderAdapter : AdapterDelegate<List<Any>>() {

    /**
     * This is a plain class without equals, so two instances are equal only when they are the same
     * object.
     */
    class PendingSurveysHeaderItem

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is PendingSurveysHeaderItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rf_view_pending_surveys_header, parent, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
