/*
 * Draws a program tile styled by a TileConfig and reports taps on it. Each holder caches the card,
 * background image and title from view binding and pushes its adapter position into the clickRelay
 * given to the adapter. onBindViewHolder sets the image, title and colors from the config and
 * skips the whole bind when the config is null.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramCardBinding
import relay.Relay
import relay.accept
import app.valtarel.model.ProgramDayExercise

class ProgramCardAdapter2(private val clickRelay: Relay<Int>) : AdapterDelegate<List<Any>>() {

    /**
     * config drives the bind; firstExercise is used only for a fallback image when config has no
     * image.
     */
    data class ProgramCardItem(val config: TileConfig?, val firstExercise: ProgramDayExercise?)

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is ProgramCardItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val viewHolder = holder as ProgramCardViewHolder
        val item = items[position] as ProgramCardItem
        val config = item.config
        if (config != null) {
            val firstExercise = item.firstExercise
            viewHolder.run {
                // A config image is resized to 600 by 600 and center-cropped. Otherwise the first
                // exercise's thumbnail is loaded, with Uri.EMPTY passed in place of a null URL and
                // img_ex_not_available set as the error image.
                if (!config.image.isNullOrEmpty()) {
                    Picasso.get().load(config.image).resize(600, 600).centerCrop().into(backgroundImage, null)
                } else {
                    if (firstExercise != null && backgroundImage != null) {
                        Picasso.get().load(firstExercise.thumbnailUrl ?: Uri.EMPTY)
                            .error(R.drawable.img_ex_not_available)
                            .into(backgroundImage, null)
                    }
                }
                // Each field applies only when non-null, so a null field keeps what the recycled
                // holder showed before. Color.parseColor takes strings such as "#FF5722" and
                // throws IllegalArgumentException on text it cannot parse.
                config.title?.let { title.text = it }
                config.foregroundColor?.let { title.setTextColor(Color.parseColor(it)) }
                config.backgroundColor?.let { card.setBackgroundColor(Color.parseColor(it)) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_program_card, parent, false)
        return ProgramCardViewHolder(view)
    }

    inner class ProgramCardViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val card: ConstraintLayout
        val backgroundImage: ImageView
        val title: TextView
        init {
            val binding: RfViewProgramCardBinding = RfViewProgramCardBinding.bind(itemView)
            card = binding.card
            backgroundImage = binding.backgroundImage
            title = binding.title
            // adapterPosition is read when the tap happens, not when the holder is built, so the
            // relay receives the row's current position even after items shift.
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }
}
