/*
 * Draws the expanded variant of a program tile from a TileConfig, using its own layout, and
 * forwards taps as adapter positions through the clickRelay passed in. The holder caches the card,
 * background image and title from view binding. onBindViewHolder fills them from the config, with
 * the first exercise's thumbnail as the image fallback.
 */
package app.home.tiles

import android.graphics.Color
import android.net.Uri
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
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramCardExpandedBinding
import relay.Relay
import relay.accept
import app.valtarel.model.ProgramDayExercise

class ProgramCardExpandedAdapter(private val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    /**
     * Only config is required for anything to show; firstExercise matters only when config has no
     * image.
     */
    data class ExpandedCardItem(val config: TileConfig?, val firstExercise: ProgramDayExercise?)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ExpandedCardItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val viewHolder = holder as ExpandedCardViewHolder
        val item = items[position] as ExpandedCardItem
        val config = item.config
        // With a null config nothing is written, so the holder keeps whatever an earlier bind set.
        if (config != null) {
            val firstExercise = item.firstExercise
            viewHolder.run {
                // A non-empty config image wins and is resized to 600 by 600 then center-cropped.
                // Otherwise the exercise thumbnail is used, Uri.EMPTY replaces a null URL, and
                // img_ex_not_available is the error image.
                if (!config.image.isNullOrEmpty()) {
                    Picasso.get().load(config.image).resize(600, 600).centerCrop().into(backgroundImage, null)
                } else {
                    if (firstExercise != null && backgroundImage != null) {
                        Picasso.get().load(firstExercise.thumbnailUrl ?: Uri.EMPTY)
                            .error(R.drawable.img_ex_not_available)
                            .into(backgroundImage, null)
                    }
                }
                // Title and colors change only for non-null fields. Color strings go through
                // Color.parseColor, which throws IllegalArgumentException on an unparseable value
                // such as an empty string.
                config.title?.let { title.text = it }
                config.foregroundColor?.let { title.setTextColor(Color.parseColor(it)) }
                config.backgroundColor?.let { card.setBackgroundColor(Color.parseColor(it)) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_program_card_expanded, parent, false)
        return ExpandedCardViewHolder(view)
    }

    inner class ExpandedCardViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val card: ConstraintLayout
        val backgroundImage: ImageView
        val title: TextView
        init {
            val binding: RfViewProgramCardExpandedBinding = RfViewProgramCardExpandedBinding.bind(itemView)
            card = binding.card
            backgroundImage = binding.backgroundImage
            title = binding.title
            // The listener reads adapterPosition at click time, so the relay gets the position the
            // row has now. That value can be RecyclerView.NO_POSITION while the holder is not
            // attached to an adapter position.
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
