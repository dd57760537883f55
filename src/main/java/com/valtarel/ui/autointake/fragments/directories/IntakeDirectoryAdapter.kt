/*
 * RecyclerView adapter that shows one header row followed by one row per practice, drawn by two
 * adapter delegates. Rows report user actions into the shared actions channel, which the hosting
 * fragment collects. Changes to practices, distance, location or directoryMessage only appear
 * after rebuildItems is called.
 */
package com.valtarel.ui.autointake.fragments.directories

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.intake2.HeaderAdapterDelegate
import app.intake2.PracticeAdapterDelegate
import com.valtarel.network.model.intake.IntakePractice
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.events.EventChannelFactory

class IntakeDirectoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ActionType {
        DIRECTORY,
        TOGGLE_LOCATION,
        DISTANCE,
    }

    /**
     * directory carries an adapter position into items, where position 0 is the header and
     * practices start at 1.
     */
    data class Action(
        val type: ActionType,
        val directory: Int? = null,
        val distance: Int? = null,
    )

    val items = mutableListOf<Any>()
    private val manager = AdapterDelegatesManager<List<Any>>()
    /**
     * Both delegates emit into this channel, and it buffers one extra event while the collector is
     * busy.
     */
    val actions = EventChannelFactory.create<Action>(extraBufferCapacity = 1)

    var practices: List<IntakePractice> = listOf()
    var distance = 0
    var directoryMessage: String? = null
    var location: String? = null

    init {
        manager.addDelegate(PracticeAdapterDelegate(actions))
        manager.addDelegate(HeaderAdapterDelegate(actions))
        // Builds a header-only list at construction, so the item count is 1 before any practices
        // arrive.
        rebuildItems()
    }

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int =
        manager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = manager.onCreateViewHolder(parent, viewType)

    /**
     * Replaces the whole list instead of diffing it, and notifyDataSetChanged rebinds every row.
     */
    fun rebuildItems() {
        items.clear()
        items.add(
            HeaderAdapterDelegate.Header(
                distance,
                location,
                directoryMessage,
            )
        )
        items.addAll(practices)
        notifyDataSetChanged()
    }
}
