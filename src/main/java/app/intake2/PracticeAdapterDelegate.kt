/*
 * Renders each IntakePractice in the directory list as a row with logo, name and first address
 * line. Each view holder creates its row click listener once and passes it both the delegate and
 * the holder. actionRelay is public on the delegate, and this file itself sends nothing to it.
 */
package app.intake2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewIntakeDirectoryBinding
import com.valtarel.network.model.intake.IntakePractice
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.squareup.picasso.Picasso
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay

class PracticeAdapterDelegate(val actionRelay: Relay<IntakeDirectoryAdapter.Action>) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        // Claims only IntakePractice rows, and HeaderAdapterDelegate handles the header row.
        return items[position] is IntakePractice
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_intake_directory, parent, false)
        return PracticeViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as IntakePractice
        val vh = holder as PracticeViewHolder
        vh.name.text = item.name
        vh.location.text = item.address1

        // The address text is set even when hidden, and show is called otherwise so that a
        // recycled holder does not stay hidden.
        if (item.hideAddress) {
            vh.location.invisible()
        } else {
            vh.location.show()
        }

        val logoUrl = item.logoUrl
        if (logoUrl != null) {
            Picasso.get().load(logoUrl).into(vh.thumb, null)
        } else {
            // Cancelling the pending load first stops an earlier Picasso request for this recycled
            // view from filling it after the image is cleared.
            Picasso.get().cancelRequest(vh.thumb)
            vh.thumb.setImageDrawable(null)
        }
    }

    inner class PracticeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumb: ImageView
        val name: TextView
        val location: TextView

        init {
            val binding = RfViewIntakeDirectoryBinding.bind(view)
            thumb = binding.thumb
            name = binding.name
            location = binding.location

            //Bind the listener after binding the views
            view.setOnClickListener(ClickListener(this@PracticeAdapterDelegate, this))
        }
    }
}
