/*
 * Draws one card per ProgramDayExercise, showing its title, thumbnail, shared-element transition
 * names and progress state. A tap on the card first calls listener, which DayPlanAdapter forwards
 * to its dayPlanListener, and then emits the same position on clickRelay. Progress shows in one of
 * three ways: nothing, a bar with a percent text, or a completed icon.
 */
package app.dayplan

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.ProgramDayExercise
import relay.Relay
import com.lantalia.valtarel.nuffield.databinding.RfViewExerciseCardBinding
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class ExerciseCardAdapter(
        val clickRelay: Relay<Int>,
        val listener: DayPlanAdapter.ExerciseClickListener) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return (items as List<Any>)[position] is ProgramDayExercise
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_exercise_card, parent, false)
        return ExerciseCardViewHolder(view)
    }

    inner class ExerciseCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The views are looked up once per holder and reused each time it is bound to another
         * exercise.
         */
        val binding = RfViewExerciseCardBinding.bind(view)
        val image = binding.image
        val title = binding.title
        val content = binding.content
        val progressIndicator = binding.progress
        val progressText = binding.progressText
        val completedIcon = binding.completed

        init {
            // The listener runs before the relay emits, and both read the position at tap time.
            view.setOnClickListener {
                listener.onExerciseClick(adapterPosition)
                clickRelay.tryEmit(adapterPosition)
            }
        }

    }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        items as List<Any>
        holder as ExerciseCardViewHolder
        val exerciseInProgram = items[position] as ProgramDayExercise
        holder.title.text = exerciseInProgram.title

        // Shared-element transitions match views by these names. The image name also carries
        // the date in milliseconds, while the content name uses only the id.
        holder.image.transitionName = "${exerciseInProgram.id}-${exerciseInProgram.date.millis}-image"
        holder.content.transitionName = "${exerciseInProgram.id}-content"

        // A null percentage hides all progress views. A value of 100 or more counts as complete:
        // for example, 130 is clamped to 100 and shows only the icon. Any other value, such as 40,
        // shows the bar at 40 with the text "40%". Values below 0 are not clamped.
        if (exerciseInProgram.percentage != null) {
            var percentage = exerciseInProgram.percentage!!
            if (percentage > 100) {
                percentage = 100
            }
            if (percentage != 100) {
                holder.progressIndicator.progress = percentage
                holder.progressText.text = "$percentage%"
                holder.progressText.visibility = View.VISIBLE
                // Every branch sets all three visibilities because holders are recycled. A skipped
                // view would keep whatever state the previous exercise left on it.
                holder.completedIcon.visibility = View.INVISIBLE
                holder.progressIndicator.visibility = View.VISIBLE
            } else {
                holder.completedIcon.visibility = View.VISIBLE
                holder.progressIndicator.visibility = View.INVISIBLE
                holder.progressText.visibility = View.INVISIBLE
            }
        } else {
            holder.completedIcon.visibility = View.INVISIBLE
            holder.progressIndicator.visibility = View.INVISIBLE
            holder.progressText.visibility = View.INVISIBLE
        }

        // A null thumbnailUrl is replaced by Uri.EMPTY. When loading fails, the not-available
        // drawable is shown, and no callback is passed.
        Picasso
                .get()
                .load(exerciseInProgram.thumbnailUrl ?: Uri.EMPTY)
                .error(R.drawable.img_ex_not_available)
                .into(holder.image, null)
    }

}
