/*
 * Renders custom tiles, each pairing an Action with an optional TileConfig, as cards in an
 * adapter-delegate RecyclerView. The delegate matches CustomTileItem entries, inflates the custom
 * tile layout and copies the config's image, texts and colors into the holder. A tap passes the
 * holder's current adapter position to clickRelay; the Action is not read here.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewCustomTileBinding
import com.valtarel.config.model.Action
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class CustomTileAdapter(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    data class CustomTileItem(val action: Action, val config: TileConfig?)

    inner class CustomTileViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val card: ConstraintLayout
        val title: TextView
        val subtitle: TextView
        val backgroundImage: ImageView

        init {
            val viewBinding = RfViewCustomTileBinding.bind(itemView)
            this.card = viewBinding.card
            this.title = viewBinding.title
            this.subtitle = viewBinding.subtitle
            this.backgroundImage = viewBinding.backgroundImage
            // The listener is set once per holder rather than per bind, which is why it reads the
            // position at tap time.
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    override fun isForViewType(items: List<Any>, position: Int) =
        (items as List<*>)[position] is CustomTileItem

    /**
     * payloads are not consulted, so every bind, partial or full, redraws all fields from config.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because isForViewType sent this position here; any other item type would
        // throw ClassCastException.
        val item = (items as List<*>)[position] as CustomTileItem
        item.config?.let { config ->
            val textViewHolder = holder as CustomTileViewHolder
            // The loaded image is scaled to the contact_width by contact_height dimension
            // resources before it is shown.
            if (!config.image.isNullOrEmpty()) {
                // Use this image
                Picasso.get()
                    .load(config.image)
                    .resizeDimen(
                        R.dimen.contact_width,
                        R.dimen.contact_height
                    )
                    .into(textViewHolder.backgroundImage, null)
            } else {
                // Without an image, a pending load is cancelled and the placeholder drawable set,
                // so a recycled card does not keep the previous tile's picture.
                Picasso.get().cancelRequest(textViewHolder.backgroundImage)
                textViewHolder.backgroundImage.setImageResource(R.drawable.rf_tile_placeholder)
            }
            // A null subtitle or title leaves whatever text the view already holds.
            config.subtitle?.let {
                textViewHolder.subtitle.text = it
            }
            config.title?.let {
                textViewHolder.title.text = it
            }
            // One fontColor tints both title and subtitle; the string must parse with
            // Color.parseColor, for example #FFFFFF, or the bind throws.
            config.fontColor?.let {
                textViewHolder.title.setTextColor(Color.parseColor(it))
                textViewHolder.subtitle.setTextColor(Color.parseColor(it))
            }
            config.backgroundColor?.let {
                textViewHolder.card.setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    /**
     * Inflated with attachToRoot false; the RecyclerView attaches the view itself, while parent
     * still supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_custom_tile, parent, false)
        return CustomTileViewHolder(itemView)
    }
}
