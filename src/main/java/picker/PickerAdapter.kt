/*
 * Base adapter for dropdown pickers whose items carry an Int value and a context-dependent label.
 * getView renders each label into a platform dropdown row, and ItemClickListener reads the clicked
 * item back through getItem as PickerData.
 */
package picker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

abstract class PickerAdapter<T : PickerAdapter.PickerData>() : BaseAdapter(), Filterable {

    abstract class PickerData(open val value: Int) {
        abstract fun label(context: Context): String
    }

    var items = listOf<T>()
        set(value) {
            field = value
            // Invalidating, rather than only notifying a change, tells attached views the old list
            // is no longer valid.
            notifyDataSetInvalidated()
        }

    private val filter = object : Filter() {

        // The constraint is ignored and the whole list is returned, so typed text never narrows
        // the suggestions.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            results.values = items
            results.count = items.size

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?): Unit =
            notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Every row reports id 0, so ids cannot tell items apart.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is reused when given; the cast expects the root of the inflated layout to be
        // a TextView.
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(
            android.R.layout.simple_spinner_dropdown_item,
            parent,
            false
        )
        (view as TextView).text = items[position].label(parent.context)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }
}
