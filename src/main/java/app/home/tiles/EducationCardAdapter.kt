package app.home.tiles

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.LabeledIconBinding
import app.intake2.ClickListener
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import delegate.AdapterDelegate
import relay.Relay

/**
 * Delegate for education cards. Binding only happens when Item.config is non-null.
 */
class EducationCardAdapter(val clickRelay: Relay<Int>) : AdapterDelegate() {

    data class Item(val config: TileConfig?)

    inner class EducationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val card: ConstraintLayout
        val title: TextView
        val backgroundImage: ImageView

        init {
            val viewBinding = LabeledIconBinding.bind(itemView)
            this.card = viewBinding.card
            this.title = viewBinding.title
            this.backgroundImage = viewBinding.backgroundImage
            // Attached at creation, so a recycled holder keeps exactly one listener.
            itemView.setOnClickListener(ClickListener(this@EducationCardAdapter, this))
        }
    }

    override fun isForViewType(items: Any, position: Int) =
        (items as List<*>)[position] is Item

    override fun bindViewHolder(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) {
        // This cast relies on isForViewType having selected an Item at this position.
        val item = (items as List<*>)[position] as Item
        item.config?.let { config ->
            val textViewHolder = holder as EducationViewHolder
            // The empty check prevents Picasso's exception on an empty path. The null callback
            // means failures are not reported.
            if (!config.image.isNullOrEmpty()) {
                // Use this image
                Picasso.get()
                    .load(config.image)
                    .resize(600, 600)
                    .a()
                    .into(textViewHolder.backgroundImage, null)
            }
            config.title?.let {
                textViewHolder.title.text = it
            }
            config.foregroundColor?.let {
                // An invalid colour string throws here, so the card background step never runs.
                textViewHolder.title.setTextColor(Color.parseColor(it))
            }
            config.backgroundColor?.let {
                textViewHolder.card.setBackgroundColor(Color.parseColor(it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.rf_view_education_card, parent, false)
        return EducationViewHolder(itemView)
    }

}
