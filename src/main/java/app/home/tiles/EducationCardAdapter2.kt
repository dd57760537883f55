/*
 * Renders education card tiles: each EducationCardItem gets the rf_view_education_card_new layout
 * and is bound from the TileConfig held in customNewEducationIcon. The bind loads the config
 * image, scaled and cropped, into backgroundImage and then applies texts and colors. Taps report
 * the holder's adapter position through the shared clickRelay.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewEducationCardNewBinding
import relay.Relay
import relay.accept

class EducationCardAdapter2(
    val clickRelay: Relay<Int>,
) : AdapterDelegate<List<Any>>() {
    /**
     * With a null customNewEducationIcon the bind changes no view.
     */
    data class EducationCardItem(
        val customNewEducationIcon: TileConfig?,
    )

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is EducationCardItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rf_view_education_card_new,
            parent,
            false
        )
        return EducationCardViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(items[position] as EducationCardItem) {
            customNewEducationIcon?.let { config ->
                with(holder as EducationCardViewHolder) {
                    // There is no else branch, so a null or empty image leaves backgroundImage
                    // showing what Picasso last loaded into this holder.
                    if (!config.image.isNullOrEmpty()) {
                        Picasso.get()
                            .load(config.image)
                            .apply {
                                // resize must come before centerCrop, which Picasso rejects
                                // without a target size. A 2000x800 source is scaled by
                                // max(1400/2000, 700/800) = 0.875 to 1750x700, then 175 px are cut
                                // from each side to give 1400x700.
                                resize(1400, 700)
                                centerCrop()
                                // The null argument means no success or error callback is
                                // registered.
                                into(backgroundImage, null)
                            }
                    }

                    config.title?.let { title.setText(it) }
                    config.subtitle?.let { subtitle.setText(it) }
                    // Both texts share the foreground color; an unparsable string makes
                    // Color.parseColor throw.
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

    inner class EducationCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: ConstraintLayout
        val backgroundImage: ImageView
        val subtitle: TextView
        val title: TextView

        init {
            val binding = RfViewEducationCardNewBinding.bind(itemView)
            card = binding.card
            backgroundImage = binding.backgroundImage
            subtitle = binding.subtitle
            title = binding.title
            // Publishes the clicked card's position
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
