/*
 * Supplies a fixed header row for a mixed List<Any>: any HeaderItem is matched by type alone,
 * since the class carries no data, and the inflated layout needs no binding.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class HeaderAdapter : AdapterDelegate<List<Any>>() {

    class HeaderItem

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is HeaderItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        // static header layout, nothing to bind
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_header_text, parent, false)
        return HeaderViewHolder(view)
    }

    /**
     * The holder keeps only the inflated view, because the bind step has nothing to set.
     */
    inner class HeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
