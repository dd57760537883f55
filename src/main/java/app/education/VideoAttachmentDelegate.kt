/*
 * Renders educational content of type "video" as a row with a thumbnail and a title, and forwards
 * taps to the relay it is given. The holder binds the attachment layout and registers its click
 * listener once. Each bind loads the thumbnail with Picasso and appends " - Video" to the title.
 */
package app.education

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept
import app.valtarel.model.EducationalContent
import com.lantalia.valtarel.nuffield.databinding.RfViewEducationalAttachmentBinding
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso

/**
 * Video attachment delegate for educational content within a programme
 */
class VideoAttachmentDelegate(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    /**
     * Only an exact "video" type string matches; the PDF delegate uses the same layout for
     * attachment rows.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        items[position] is EducationalContent && (items[position] as EducationalContent).type == "video"

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as EducationalContent

        // The cast relies on the manager passing only holders that this delegate created.
        with(holder as VideoViewHolder) {

            Picasso.get().load(item.thumb).into(image, null)
            title.text = item.title + " - Video"

        }
    }

    inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView
        val title: TextView
        val viewType = 0
        init {
            val binding = RfViewEducationalAttachmentBinding.bind(view)
            image = binding.image
            title = binding.title
            // The position is read at tap time, so a row that has moved reports where it is now.
            view.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_educational_attachment, parent, false)
        return VideoViewHolder(view)
    }
}
