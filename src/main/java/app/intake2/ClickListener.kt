package app.intake2

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.help.HelpAdapter
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.valtarel.ui.autointake.fragments.practice.IntakePracticeDetailFragment
import intake.ExerciseCardAdapter
import relay.accept

/**
 * One click listener for several rows and screens, as ActionClickListener: each constructor fixes a type code.
 * 0 and 1 tell an adapter's click relay the tapped row's position, 2 asks the directory to open the tapped
 * practice, 3 opens a practice's booking page.
 */
class ClickListener private constructor(private val type: Int, private val target: Any, private val owner: Any) : View.OnClickListener {
    constructor(adapter: HelpAdapter, holder: HelpAdapter.HelpViewHolder) : this(0, adapter, holder)

    constructor(adapter: ExerciseCardAdapter, holder: ExerciseCardAdapter.ExerciseViewHolder) : this(1, adapter, holder)

    constructor(delegate: PracticeAdapterDelegate, holder: PracticeAdapterDelegate.PracticeViewHolder) : this(2, delegate, holder)

    constructor(practice: IntakePractice, fragment: IntakePracticeDetailFragment) : this(3, practice, fragment)

    override fun onClick(v: View) {
        when (type) {
            0 -> (target as HelpAdapter).clicks.accept((owner as RecyclerView.ViewHolder).bindingAdapterPosition)
            1 -> (target as ExerciseCardAdapter).clickRelay.accept((owner as RecyclerView.ViewHolder).bindingAdapterPosition)
            2 -> (target as PracticeAdapterDelegate).actionRelay.accept(IntakeDirectoryAdapter.Action(
                IntakeDirectoryAdapter.ActionType.DIRECTORY, directory = (owner as RecyclerView.ViewHolder).bindingAdapterPosition))
            else -> (owner as IntakePracticeDetailFragment).startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse((target as IntakePractice).bookingUrl)))
        }
    }
}
