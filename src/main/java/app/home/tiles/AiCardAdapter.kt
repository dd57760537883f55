/*
 * Renders AI card tiles in a delegate-based RecyclerView list. isForViewType claims each
 * AiCardItem, onCreateViewHolder inflates rf_view_ai_card, and onBindViewHolder copies the item's
 * TileConfig image, texts and colors into the views that AiCardViewHolder caches. Each holder
 * reports taps as its adapter position through clickRelay, which all holders of this delegate
 * share.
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
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfViewAiCardBinding
import relay.Relay
import relay.accept

class AiCardAdapter(
    val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {
    /**
     * Row model. A null config leaves a bound holder untouched, so a recycled view keeps whatever
     * its previous bind set.
     */
    data class AiCardItem(
        val config: TileConfig?
    )

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is AiCardItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rf_view_ai_card,
            parent,
            false
        )
        return AiCardViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast holds because the delegate host only calls this for positions where
        // isForViewType returned true.
        with(items[position] as AiCardItem) {
            config?.let { config ->

                with(holder as AiCardViewHolder) {

                    // A null or empty image clears backgroundImageFull and shows backgroundImage. Otherwise the
                    // image loads into backgroundImageFull and backgroundImage is removed from the
                    // layout with GONE.
                    if (!config.image.isNullOrEmpty()) {
                        Picasso.get().load(config.image).into(backgroundImageFull, null)
                        backgroundImage.visibility = View.GONE
                    } else {
                        Picasso.get().cancelRequest(backgroundImageFull)
                        backgroundImageFull.setImageDrawable(null)
                        backgroundImage.visibility = View.VISIBLE
                    }


                    // A null title or subtitle keeps the text already in the view; only non-null
                    // values overwrite it.
                    config.title?.let { title.setText(it) }
                    config.subtitle?.let { subtitle.setText(it) }
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException for anything else, so one bad color string fails
                    // the whole bind.
                    config.foregroundColor?.let { foregroundColor ->
                        title.setTextColor(Color.parseColor(foregroundColor))
                        subtitle.setTextColor(Color.parseColor(foregroundColor))
                    }
                    config.backgroundColor?.let { backgroundColor ->
                        card.setBackgroundColor(Color.parseColor(backgroundColor))
                    }
                }
            }
        }
    }

    inner class AiCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: ConstraintLayout
        val subtitle: TextView
        val backgroundImage: ImageView
        val backgroundImageFull: ImageView
        val title: TextView

        /**
         * Views are looked up once here through view binding and kept in fields, so later binds
         * don't search the view hierarchy again.
         */
        init {
            val binding = RfViewAiCardBinding.bind(itemView)
            card = binding.card
            subtitle = binding.subtitle
            backgroundImage = binding.backgroundImage
            backgroundImageFull = binding.backgroundImageFull
            title = binding.title
            // Publishes the clicked card's position
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
