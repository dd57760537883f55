/*
 * Backs a picker with the program list. Each row reuses or inflates the platform's single-text row
 * and shows the program's title. A row's id is the program's id.
 */
package chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.content.Program

/** The results' program picker list: one row with each program's title, in the order of [items]. */
class CategoryAdapterHolder : BaseAdapter() {
    var items = listOf<Program>()
        set(value) {
            field = value
            // Assigning a new list is the only way to update the rows. The notify makes the picker
            // draw the new rows.
            notifyDataSetChanged()
        }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = items[position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = items[position].title
        return view
    }
}
