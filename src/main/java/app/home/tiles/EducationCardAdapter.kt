/*
 * Renders education tiles in an adapter-delegate RecyclerView: EducationItem entries are matched,
 * bound from their TileConfig, and taps are reported to clickRelay as adapter positions. The image
 * is fetched with Picasso and cropped square, while the title text and colors come straight from
 * the config.
 */
package app.home.tiles

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewEducationCardBinding
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class EducationCardAdapter(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    data class EducationItem(val config: TileConfig?)

    /**
     * Holds the card, title and background image found through view binding; the click listener is
     * attached once, at construction.
     */
    inner class EducationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val card: ConstraintLayout
        val title: TextView
        val backgroundImage: ImageView

        init {
            val viewBinding = RfViewEducationCardBinding.bind(itemView)
            this.card = viewBinding.card
            this.title = viewBinding.title
            this.backgroundImage = viewBinding.backgroundImage
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    override fun isForViewType(items: List<Any>, position: Int) =
        (items as List<*>)[position] is EducationItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // This cast depends on isForViewType having matched EducationItem at this position.
        val item = (items as List<*>)[position] as EducationItem
        item.config?.let { config ->
            val textViewHolder = holder as EducationViewHolder
            // Picasso scales the image to fill 600 by 600 pixels and centerCrop trims the longer
            // side, so a 1200x800 source becomes 900x600 and then loses 150 pixels from each side.
            if (!config.image.isNullOrEmpty()) {
                // Use this image
                Picasso.get()
                    .load(config.image)
                    .resize(600, 600)
                    .centerCrop()
                    .into(textViewHolder.backgroundImage, null)
            }
            config.title?.let {
                textViewHolder.title.text = it
            }
            // foregroundColor tints only the title, while backgroundColor fills the whole card;
            // both must be strings Color.parseColor can read.
            config.foregroundColor?.let {
                textViewHolder.title.setTextColor(Color.parseColor(it))
            }
            config.backgroundColor?.let {
                textViewHolder.card.setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    /**
     * Created once per holder; the layout is inflated against parent for its layout params but
     * left for the RecyclerView to attach.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rf_view_education_card, parent, false)
        return EducationViewHolder(itemView)
    }

}
