/*
 * Draws a fixed separator row from its own layout. isForViewType claims SeparatorItem entries,
 * onCreateViewHolder inflates the separator layout, and binding does nothing.
 */
package app.dayplan

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class RecyclerSeparatorDelegate: AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        items as List<*>
        return items[position] is SeparatorItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // A separator has nothing to bind
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.rf_recycler_separator)
        return SeparatorViewHolder(view)
    }

    /**
     * The holder keeps no references, since the row never changes after inflation.
     */
    inner class SeparatorViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * This is a plain class, not a data class or an object, so each instance equals only itself.
     */
    class SeparatorItem
}
