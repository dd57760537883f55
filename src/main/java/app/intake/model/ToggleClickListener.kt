/*
 * Turns a header toggle tap into a relay action: index 0 sends TOGGLE_GENDER, and any other index
 * sends TOGGLE_SIDE.
 */
package app.intake.model

import android.view.View
import com.valtarel.ui.autointake.fragments.model.IntakeModelAdapter
import relay.accept

class ToggleClickListener(
  private val owner: HeaderDelegate,
  private val position: Int
) : View.OnClickListener {

  override fun onClick(v: View) {
    when (position) {
      0 -> {
        owner.actionRelay.accept(IntakeModelAdapter.ActionItem(IntakeModelAdapter.ActionType.TOGGLE_GENDER))
      }
      else -> {
        owner.actionRelay.accept(IntakeModelAdapter.ActionItem(IntakeModelAdapter.ActionType.TOGGLE_SIDE))
      }
    }
  }
}
