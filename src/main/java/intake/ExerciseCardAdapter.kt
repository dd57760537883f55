/*
 * Renders each IntakeProgramItem in a mixed item list as an exercise card, showing its thumbnail
 * through Picasso and its name. onCreateViewHolder inflates the card layout, and the
 * ExerciseViewHolder binds its image and title views once, when it is created. onBindViewHolder
 * then fills those views for each position. Each card's click handling is a ClickListener built
 * from this adapter and the holder.
 */
package intake

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.intake2.ClickListener
import com.lantalia.valtarel.nuffield.databinding.RfViewExerciseCardBinding
import com.valtarel.network.model.intake.IntakeProgramItem
import com.lantalia.valtarel.core.util.inflate
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay

class ExerciseCardAdapter(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is IntakeProgramItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ExerciseViewHolder(parent.inflate(R.layout.rf_view_exercise_card))
    }

    override fun onBindViewHolder(
            items: List<Any>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: MutableList<Any>
    ) {
        // This cast is valid only because isForViewType returned true for this position before the
        // holder was bound.
        val item = items[position] as IntakeProgramItem

        (holder as ExerciseViewHolder).apply {
            // Picasso cancels any earlier request aimed at the same ImageView, so a recycled
            // holder shows this item's thumbnail and not the last one it loaded.
            Picasso.get()
                    .load(item.thumbnailUrl)
                    .into(imageView)
            nameView.text = item.name
        }
    }

    inner class ExerciseViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView
        val nameView: TextView

        init {
            // The image and title come from RfViewExerciseCardBinding, so the inflated card layout
            // must contain those views.
            with(RfViewExerciseCardBinding.bind(view)) {
                imageView = image
                nameView = title
            }
            // The listener is attached once per holder, not on each bind, so it must look up the
            // clicked item at click time rather than keep a fixed item.
            view.setOnClickListener(
                    ClickListener(this@ExerciseCardAdapter, this)
            )
        }
    }
}
