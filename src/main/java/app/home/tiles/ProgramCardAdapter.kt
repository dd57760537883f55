/*
 * Renders program card tiles from ProgramCardItem, which pairs a TileConfig with an optional
 * ProgramDayExercise. The config image wins for the background. The exercise thumbnail loads
 * instead only when that image is null or empty. Texts and colors come from the config, and taps
 * send the adapter position through clickRelay.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramCardNewBinding
import relay.Relay
import relay.accept
import app.valtarel.model.ProgramDayExercise

class ProgramCardAdapter(
    val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {
    /**
     * Without a config nothing is bound, not even the exercise thumbnail, because the whole bind
     * sits inside config?.let.
     */
    data class ProgramCardItem(
        val config: TileConfig?,
        val exercise: ProgramDayExercise?
    )

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is ProgramCardItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.rf_view_program_card_new,
            parent,
            false
        )
        return ProgramCardViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as ProgramCardItem
        with(holder as ProgramCardViewHolder) {
            item.config?.let { config ->
                if (!config.image.isNullOrEmpty()) {
                    Picasso.get()
                            .load(config.image)
                            .apply {
                                // Fills a 1400x700 box and trims the centred overflow. A 700x700
                                // image is scaled by max(1400/700, 700/700) = 2 to 1400x1400, then
                                // 350 px are cut from top and bottom.
                                resize(1400, 700)
                                centerCrop()
                                into(backgroundImage, null)
                            }
                } else {
                    // If there is no exercise either, backgroundImage keeps its previous content.
                    item.exercise?.let { exercise ->
                        backgroundImage?.let {
                            // A null thumbnailUrl becomes Uri.EMPTY rather than a null argument,
                            // and error swaps in img_ex_not_available when the request fails.
                            Picasso.get().load(exercise.thumbnailUrl ?: Uri.EMPTY).apply {
                                error(R.drawable.img_ex_not_available)
                                into(it, null)
                            }
                        }
                    }
                }

                // Text is set through the text property; a null value keeps the previous text.
                config.title?.let { title.text = it }
                config.subtitle?.let { subtitle.text = it }
                // One foreground string colors both labels, and Color.parseColor throws for
                // strings it does not recognize.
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

    inner class ProgramCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: ConstraintLayout
        val backgroundImage: ImageView
        val title: TextView
        val subtitle: TextView

        init {
            val binding = RfViewProgramCardNewBinding.bind(itemView)
            card = binding.card
            backgroundImage = binding.backgroundImage
            title = binding.title
            subtitle = binding.subtitle
            // Publishes the clicked card's position
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
