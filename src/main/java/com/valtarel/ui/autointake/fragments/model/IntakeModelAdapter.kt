/*
 * RecyclerView adapter for an intake body-area list: one header item followed by one row per
 * IntakeArea. Rendering goes to two adapter delegates through AdapterDelegatesManager, and both
 * share one actionChannel that carries ActionItem events from the rows to whoever reads the relay.
 * Callers set areas and the header fields and then call rebuildItems. Changing those fields alone
 * does not update the list.
 */
package com.valtarel.ui.autointake.fragments.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.network.model.intake.IntakeArea
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.events.EventChannelFactory
import relay.Relay
import app.intake.model.AreaDelegate
import app.intake.model.HeaderDelegate

class IntakeModelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * systemName and position are optional, so each event carries only the data that fits its
     * type.
     */
    data class ActionItem(
        val type: ActionType,
        val systemName: String? = null,
        val position: Int? = null
    )

    enum class ActionType {
        TOGGLE_GENDER,
        TOGGLE_SIDE,
        SELECT_PART,
        SELECT_AREA
    }

    val manager = AdapterDelegatesManager<List<Any>>()
    /**
     * Shared by the header and area delegates, so every row action arrives on this one relay.
     */
    val actionChannel: Relay<ActionItem> = EventChannelFactory.create(0, 1)
    val actionHandler = AreaDelegate(actionChannel)

    var areas: List<IntakeArea> = emptyList()
    var items: MutableList<Any> = mutableListOf()
    var genderEnabled: Boolean = true
    var sideEnabled: Boolean = true
    var headerTitle: String? = null

    init {
        manager.addDelegate(HeaderDelegate(actionChannel))
        manager.addDelegate(actionHandler)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        manager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return manager.onCreateViewHolder(parent, viewType)
    }

    /**
     * Rebuilds the whole list from the current fields and redraws it all.
     */
    fun rebuildItems() {
        items.clear()

        // The header receives every area's system name, in the same order as areas.
        val systemNames = areas.map { it.systemName }

        items.add(HeaderDelegate.Header(
            parts = systemNames,
            male = genderEnabled,
            front = sideEnabled,
            selected = headerTitle
        ))

        // Example: three areas give four items, with the header at position 0 and areas[i] at
        // position i + 1.
        items.addAll(areas)

        notifyDataSetChanged()
    }
}
