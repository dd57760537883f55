/*
 * Binds the Header item, the row holding the body model picker and its gender and side toggle
 * buttons, in the same relay-driven list as the area rows. A Header snapshot carries the parts,
 * the current gender and side flags and the selected part. Binding relabels both toggles and
 * pushes all of that into the picker. Input leaves only through actionRelay: toggle taps go via
 * ToggleClickListener, created with this delegate as owner, and part taps become SELECT_PART
 * actions.
 */
package app.intake.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.valtarel.ui.autointake.fragments.model.IntakeModelAdapter
import com.valtarel.ui.autointake.fragments.model.Model
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewIntakeModelHeaderBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class HeaderDelegate(val actionRelay: Relay<IntakeModelAdapter.ActionItem>) : AdapterDelegate<List<Any>>() {

  override fun isForViewType(items: List<Any>, position: Int): Boolean {
    return items[position] is Header
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.rf_view_intake_model_header, parent, false)
    return HeaderHolder(view)
  }

  override fun onBindViewHolder(
    items: List<Any>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val header = items[position] as Header
    with(holder as HeaderHolder) {
      // Each toggle shows the state it would switch to: a male header labels the button with the
      // female option, and a front header with the back option.
      genderToggle.text =
        if (header.male)
          genderToggle.context.getString(R.string.area_chooser_activity_show_female_button)
        else
          genderToggle.context.getString(R.string.area_chooser_activity_show_male_button)

      sideToggle.text =
        if (header.front)
          sideToggle.context.getString(R.string.area_chooser_activity_show_back_button)
        else
          sideToggle.context.getString(R.string.area_chooser_activity_show_front_button)

      // toMutableList hands the picker a new list, so the Header's own parts list is not the one
      // passed in.
      modelPicker.updateParts(header.parts.toMutableList(), header.male, header.front, header.selected)
    }
  }

  data class Header(
    val parts: List<String>,
    val male: Boolean,
    val front: Boolean,
    val selected: String?
  )

  inner class HeaderHolder(view: View) : RecyclerView.ViewHolder(view) {
    val modelPicker: Model
    val genderToggle: MaterialButton
    val sideToggle: MaterialButton

    init {
      val binding = RfViewIntakeModelHeaderBinding.bind(view)
      modelPicker = binding.modelPicker
      genderToggle = binding.genderToggle
      sideToggle = binding.sideToggle

      // Index 0 selects gender and any other index selects side in ToggleClickListener, which
      // reads actionRelay through this delegate, so that field cannot be private.
      genderToggle.setOnClickListener(ToggleClickListener(this@HeaderDelegate, 0))
      sideToggle.setOnClickListener(ToggleClickListener(this@HeaderDelegate, 1))

      modelPicker.onPartSelectedListener = Model.OnPartSelectedListener { part ->
        actionRelay.accept(
          IntakeModelAdapter.ActionItem(IntakeModelAdapter.ActionType.SELECT_PART, part)
        )
      }
    }
  }

  companion object {
    const val viewType = 0
  }
}
