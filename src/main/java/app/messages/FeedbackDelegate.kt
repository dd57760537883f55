/*
 * Renders a message tied to a program exercise as a feedback row. The delegate claims only items
 * that have a programExerciseId, inflates the feedback layout, and rewrites every view from the
 * item on each bind. Recycled holders still carry the previous message's state, so each view is
 * set on both branches: the text is shown or hidden, the pain badge is shown or gone, and the
 * thumbnail is loaded or cleared.
 */
package app.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.valtarel.model.MessageView
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewMessageFeedbackBinding
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

class FeedbackDelegate : AdapterDelegate<List<MessageView>>() {

    /**
     * Only whether programExerciseId is present matters here; its value is never read.
     */
    override fun isForViewType(items: List<MessageView>, position: Int): Boolean =
        items[position].programExerciseId != null

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_message_feedback, parent, false)
        return FeedbackViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<MessageView>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so a partial update repaints the whole row.
        val item = items[position]
        (holder as FeedbackViewHolder).apply {
            val content = item.content
            // Empty content is hidden just like null content, so no blank text gap appears.
            if (content != null && content.isNotEmpty()) {
                contentView.visibility = View.VISIBLE
                contentView.text = content
            } else {
                contentView.visibility = View.GONE
            }

            if (item.painAlert) {
                painView.show()
            } else {
                painView.gone()
            }
            // A null title shows the N/A placeholder instead of keeping the recycled holder's old
            // text.
            titleView.text = item.title ?: "N/A"
            dateView.text = item.formatCreatedAt()

            // With no thumbnailUri any pending load is cancelled and imageView is cleared.
            val thumbnailUri = item.thumbnailUri
            if (thumbnailUri != null) {
                Picasso.get().load(thumbnailUri).into(imageView, null)
            } else {
                Picasso.get().cancelRequest(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }

    inner class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val contentView: TextView
        val imageView: ImageView
        val titleView: TextView
        val dateView: TextView
        val painView: TextView

        init {
            // The views are looked up once per holder through the generated binding, so binding
            // only assigns values.
            val binding = RfViewMessageFeedbackBinding.bind(view)
            contentView = binding.content
            imageView = binding.image
            titleView = binding.title
            dateView = binding.date
            painView = binding.pain
        }
    }
}
