/*
 * Renders IntakeArea entries of a mixed item list as single TextView rows and reports taps through
 * a shared relay. The delegate claims a position only when the item there is an IntakeArea.
 * Binding writes the area's name and marks the row activated when its systemName equals
 * selectedName. A tap sends a SELECT_AREA action carrying the holder's adapter position at click
 * time rather than the area itself.
 */
package app.intake.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.network.model.intake.IntakeArea
import com.valtarel.ui.autointake.fragments.model.IntakeModelAdapter
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class AreaDelegate(private val actionRelay: Relay<IntakeModelAdapter.ActionItem>) : AdapterDelegate<List<Any>>() {

  /**
   * Compared with each area's systemName only at bind time, so changing it alone does not redraw
   * rows already bound.
   */
  var selectedName: String? = null

  override fun isForViewType(items: List<Any>, position: Int): Boolean {
    return items[position] is IntakeArea
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.rf_view_intake_model_condition, parent, false)
    return AreaHolder(view)
  }

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val area = items[position] as IntakeArea

    with(holder as AreaHolder) {
      view.text = area.name
      view.isActivated = selectedName == area.systemName
    }
  }

  inner class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The inflated layout root must itself be a TextView, otherwise this cast throws when the
     * holder is created.
     */
    val view: TextView = view as TextView

    init {
      view.setOnClickListener {
        actionRelay.accept(
          IntakeModelAdapter.ActionItem(IntakeModelAdapter.ActionType.SELECT_AREA, null, bindingAdapterPosition)
        )
      }
    }
  }

  companion object {
    const val viewType = 0
  }
}
