/*
 * Shows a fixed placeholder row while a program is being fetched. The row carries no data, so
 * binding only checks the holder type.
 */
package app.dayplan

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.R

class ProgramFetchingDelegate: AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        items as List<*>
        return items[position] is ProgramFetchingItem
    }

    /**
     * The cast throws if the adapter passes in a holder that another delegate created.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        holder as ProgramFetchingViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_program_fetching, parent, false)
        return ProgramFetchingViewHolder(view)
    }

    inner class ProgramFetchingViewHolder(view: View): RecyclerView.ViewHolder(view)

    /**
     * A single shared instance marks every fetching row in the list.
     */
    object ProgramFetchingItem
}
