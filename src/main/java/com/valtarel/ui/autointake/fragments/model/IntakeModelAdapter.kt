package com.valtarel.ui.autointake.fragments.model

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.network.model.intake.IntakeArea
import adapterdelegates.DelegateManager
import events.EventChannelFactory
import events.Relay
import app.intake.model.AreaDelegate
import app.intake.model.HeaderDelegate

class IntakeModelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class Action(
        val type: ActionType,
        val systemName: String? = null,
        val position: Int? = null
    )

    enum class ActionType {
        TOGGLE_GENDER,
        TOGGLE_SIDE,
        PART,
        PART_LIST
    }

    val manager = DelegateManager<List<Any>>()
    val actionChannel: Relay<Action> = EventChannelFactory.create(0, 1, null, 5)
    /**
     * Header and area delegates share actionChannel, so actions from both arrive as one stream.
     */
    val actionHandler = AreaDelegate(actionChannel)

    /**
     * Changes to these fields show only after rebuildItems is called.
     */
    var areas: List<IntakeArea> = emptyList()
    var items: MutableList<Any> = mutableListOf()
    var genderEnabled: Boolean = true
    var sideEnabled: Boolean = true
    var headerTitle: String? = null

    init {
        manager.add(HeaderDelegate(actionChannel))
        manager.add(actionHandler)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) =
        manager.getItemViewType(items, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        manager.onBindViewHolder(items, position, holder, DelegateManager.EMPTY_PAYLOADS)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return manager.onCreateViewHolder(parent, viewType)
    }

    /**
     * The header always sits at position 0 and areas follow, so area i is at i + 1. For example, 3
     * areas give 4 items, and an empty list gives only the header.
     */
    fun rebuildItems() {
        items.clear()

        val systemNames = areas.map { it.systemName }

        items.add(HeaderDelegate.HeaderState(
            areas = systemNames,
            showGenderToggle = genderEnabled,
            showSideToggle = sideEnabled,
            title = headerTitle
        ))

        items.addAll(areas)

        // The whole list is replaced, so no finer change notification applies.
        notifyDataSetChanged()
    }
}
