/*
 * Renders a row with a practice logo, which Picasso loads from the item's Uri. The adapter creates
 * the holder by inflating the logo layout, and each bind starts a fresh load into the holder's
 * image view.
 */
package app.dayplan

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.RfViewProgramPracticeLogoBinding
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Delegate for the practice logo row; it claims only items that are PracticeLogoItem.
 */
class ProgramLogoDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        items as List<*>
        return items[position] is PracticeLogoItem
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder as PracticeLogoViewHolder
        val item: PracticeLogoItem = (items as List<*>)[position] as PracticeLogoItem
        // noPlaceholder leaves the image view blank until the load finishes. Picasso ties the
        // request to the view, so rebinding a recycled holder replaces its earlier request.
        Picasso.get().load(item.url).noPlaceholder().into(holder.logo)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_program_practice_logo, parent, false)
        return PracticeLogoViewHolder(view)
    }

    inner class PracticeLogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = RfViewProgramPracticeLogoBinding.bind(view)
        val logo = binding.logo
    }

    /**
     * Because this is a data class, two items with equal Uris compare as equal.
     */
    data class PracticeLogoItem(val url: Uri)
}
