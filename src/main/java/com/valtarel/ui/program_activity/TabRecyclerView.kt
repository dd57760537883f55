/*
 * A horizontal RecyclerView that mirrors a ViewPager2. setUpWithViewPager installs an adapter
 * whose count and titles come from the pager, and two callbacks keep it in step. A full data
 * change on the pager's adapter rebinds the tabs; a page change moves the highlight and scrolls
 * the row to that tab.
 */
package com.valtarel.ui.program_activity

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The day plan's row of day tabs: one tab per page of the pager; a tap shows that page. */
class TabRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * The pager must already have an adapter, since the observer is registered on it through !!.
     */
    fun setUpWithViewPager(pager: ViewPager2, title: (Int) -> String) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        val tabs = Tabs(pager, title)
        adapter = tabs
        pager.adapter!!.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() = tabs.notifyDataSetChanged()
        })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.selected = position
                tabs.notifyDataSetChanged()
                scrollToPosition(position)
            }
        })
    }

    private class Tabs(val pager: ViewPager2, val title: (Int) -> String) : Adapter<ViewHolder>() {
        var selected = pager.currentItem

        override fun getItemCount() = pager.adapter?.itemCount ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val tab = TextView(parent.context)
            // 12 dp converted to pixels: at density 2.0 that is 24 px.
            val padding = (12 * parent.resources.displayMetrics.density).toInt()
            tab.setPadding(padding, padding, padding, padding)
            return object : ViewHolder(tab) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val tab = holder.itemView as TextView
            tab.text = title(position)
            tab.isSelected = position == selected
            // bindingAdapterPosition is read at tap time, so a recycled holder opens the page it
            // now shows.
            tab.setOnClickListener { pager.currentItem = holder.bindingAdapterPosition }
        }
    }
}
