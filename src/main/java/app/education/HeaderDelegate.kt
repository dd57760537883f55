/*
 * Shows a program's title as a header row. Rows holding an Item are claimed, the view holder binds
 * the simple header layout once, and each bind writes the item's program title into the label.
 */
package app.education

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.ViewProgramHeaderSimpleBinding
import app.content.Program
import com.lantalia.valtarel.nuffield.R

class HeaderDelegate : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is Item

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Both casts rely on the manager pairing this holder with a row that isForViewType
        // accepted.
        with(holder as HeaderViewHolder) {
            val item = items[position] as Item
            binding.label.text = item.program.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_program_header_simple, parent, false)
        return HeaderViewHolder(view)
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = ViewProgramHeaderSimpleBinding.bind(view)
    }

    /**
     * Wraps the Program so header rows can be told apart from other row types.
     */
    data class Item(val program: Program)
}
