/*
 * Renders the expanded variant of the education tile: it matches ExpandedEducationItem entries,
 * inflates the expanded layout and binds title, colors and a square-cropped image from the
 * TileConfig. Binding matches EducationCardAdapter step for step, differing only in the layout and
 * binding class. Taps still go to clickRelay as the holder's adapter position.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewEducationCardExpandedBinding
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class ExpandedEducationCardAdapter(val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    /**
     * A type distinct from EducationItem, so isForViewType can route it to this delegate even when
     * the TileConfig is the same.
     */
    data class ExpandedEducationItem(val config: TileConfig?)

    inner class ExpandedEducationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val card: ConstraintLayout
        val title: TextView
        val backgroundImage: ImageView

        init {
            val viewBinding = RfViewEducationCardExpandedBinding.bind(itemView)
            this.card = viewBinding.card
            this.title = viewBinding.title
            this.backgroundImage = viewBinding.backgroundImage
            // The relay receives only the index at tap time, not the item itself.
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    override fun isForViewType(items: List<Any>, position: Int) =
        (items as List<*>)[position] is ExpandedEducationItem

    /**
     * payloads are ignored, so partial updates rebind every field from config.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = (items as List<*>)[position] as ExpandedEducationItem
        item.config?.let { config ->
            val textViewHolder = holder as ExpandedEducationViewHolder
            // The request is sized to 600x600 pixels and center-cropped; a null or empty image
            // issues no request at all.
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
            // Each color string goes through Color.parseColor, which throws
            // IllegalArgumentException on text it cannot parse.
            config.foregroundColor?.let {
                textViewHolder.title.setTextColor(Color.parseColor(it))
            }
            config.backgroundColor?.let {
                textViewHolder.card.setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    /**
     * Inflates the expanded layout without attaching it; the RecyclerView adds the view when it
     * places the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rf_view_education_card_expanded, parent, false)
        return ExpandedEducationViewHolder(itemView)
    }

}
