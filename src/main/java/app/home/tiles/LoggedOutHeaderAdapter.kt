/*
 * Shows the header for the logged-out home screen. Each LoggedOutHeaderItem row gets the
 * rf_view_home_top_header_logged_out layout, and binding loads the config image into the logo. No
 * click handling is set up.
 */
package app.home.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.config.model.TileConfig
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.lantalia.valtarel.nuffield.databinding.RfViewHomeTopHeaderLoggedOutBinding

class LoggedOutHeaderAdapter : AdapterDelegate<List<Any>>() {
    data class LoggedOutHeaderItem(val config: TileConfig?)

    override fun isForViewType(items: List<Any>, position: Int) = items[position] is LoggedOutHeaderItem
    /**
     * Inflates without attaching to parent, since RecyclerView adds the view itself, then wraps it
     * in ViewHolder through the constructor reference.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = LayoutInflater.from(parent.context).inflate(
        R.layout.rf_view_home_top_header_logged_out,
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
            val item = items[position] as LoggedOutHeaderItem
            // A null config or image skips the load, so the logo stays as inflated or as the last
            // bind left it.
            item.config?.let { config ->
                config.image?.let { image ->
                    Picasso.get().load(image).into(logo, null)
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = RfViewHomeTopHeaderLoggedOutBinding.bind(itemView).logo
    }
}
