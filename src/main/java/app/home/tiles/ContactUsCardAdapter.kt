/*
 * Renders contact-us tiles in a RecyclerView built from adapter delegates. The delegate claims
 * list entries that are ContactUsItem, inflates one card layout per holder and copies the item's
 * TileConfig onto it. A config with an image loads it into the fullscreen view and hides the logo;
 * without one the logo is shown instead. Taps leave through clickRelay as the holder's adapter
 * position, not as the item.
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
import com.lantalia.valtarel.nuffield.databinding.RfViewContactUsCardBinding
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class ContactUsCardAdapter(
    val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {

    /**
     * Wraps the tile settings; when config is null, binding leaves the card as it was.
     */
    data class ContactUsItem(val config: TileConfig?)

    /**
     * Inner so the click listener can reach the outer clickRelay; the views are looked up once
     * here and reused on every bind.
     */
    inner class ContactUsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val card: ConstraintLayout
        val title: TextView
        val logo: ImageView
        val fullscreen: ImageView

        init {
            val viewBinding = RfViewContactUsCardBinding.bind(itemView)
            this.card = viewBinding.card
            this.title = viewBinding.title
            this.logo = viewBinding.logo
            this.fullscreen = viewBinding.fullscreen
            // The position is read when the tap happens, not at bind time, so it follows moves
            // made since the last bind.
            itemView.setOnClickListener { clickRelay.accept(adapterPosition) }
        }
    }

    /**
     * The delegate manager asks this for each position, and onBindViewHolder relies on it before
     * its unchecked cast.
     */
    override fun isForViewType(items: List<Any>, position: Int) =
        (items as List<*>)[position] is ContactUsItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = (items as List<*>)[position] as ContactUsItem
        item.config?.let { config ->
            val textViewHolder = holder as ContactUsViewHolder
            // Both branches set both image views, because a recycled holder may still show the
            // other state from its previous item.
            if (!config.image.isNullOrEmpty() && textViewHolder.logo != null) {
                // Use this image
                textViewHolder.fullscreen.show()
                textViewHolder.logo.invisible()
                Picasso.get()
                    .load(config.image)
                    .into(textViewHolder.fullscreen, null)
            } else {
                // Cancels any load still pending from an earlier bind, so it cannot land after the
                // image is cleared.
                Picasso.get().cancelRequest(textViewHolder.fullscreen)
                textViewHolder.fullscreen.setImageDrawable(null)
                textViewHolder.fullscreen.invisible()
                textViewHolder.logo.show()
            }
            config.title?.let { title ->
                textViewHolder.title.text = title
            }
            // Color strings must be in a form Color.parseColor accepts, such as #RRGGBB, or the
            // bind throws; a null field keeps the view's current value.
            config.foregroundColor?.let { color ->
                textViewHolder.title.setTextColor(Color.parseColor(color))
            }
            config.backgroundColor?.let { color ->
                textViewHolder.card.setBackgroundColor(Color.parseColor(color))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rf_view_contact_us_card, parent, false)
        return ContactUsViewHolder(itemView)
    }

}
