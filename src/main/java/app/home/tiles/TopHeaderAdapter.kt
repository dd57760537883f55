/*
 * Draws the home screen's top header. Each bind writes today's date into subtitle, loads the
 * config image into logo, and applies the optional showLogo flag to the logo's visibility.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfViewHomeTopHeaderBinding
import relay.Relay
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.DateTime

class TopHeaderAdapter(
    val clickRelay: Relay<Int>
) : AdapterDelegate<List<Any>>() {
    data class TopHeaderItem(val config: TileConfig?, val showLogo: Boolean?)

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is TopHeaderItem
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).inflate(
        R.layout.rf_view_home_top_header,
        parent,
        false
    ).let(::ViewHolder)

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        with(holder as ViewHolder) {
            val item = items[position] as TopHeaderItem
            // The date is read at bind time, so it only changes when the row is rebound.
            // DateTime() uses the default time zone. The pattern prints the full weekday name, the
            // unpadded day and the full month name in the default locale.
            subtitle.text = ViewHolder.dateFormat.print(DateTime())

            item.config?.let { config ->
                config.image?.let { image ->
                    Picasso.get().load(image).into(logo, null)
                }
            }

            // A null flag keeps the current visibility. false uses INVISIBLE, so the logo still
            // takes up its space in the layout.
            item.showLogo?.let {
                if (it)
                    logo.setVisibility(View.VISIBLE)
                else
                    logo.setVisibility(View.INVISIBLE)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtitle: TextView
        val logo: ImageView

        init {
            val binding = RfViewHomeTopHeaderBinding.bind(itemView)
            subtitle = binding.subtitle
            logo = binding.logo
        }

        companion object {
            /**
             * Every ViewHolder shares this formatter. Because it is a var, reassigning it changes
             * the format for all later binds.
             */
            var dateFormat: DateTimeFormatter = DateTimeFormat.forPattern("EEEE d MMMM")
        }
    }
}
