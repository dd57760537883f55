/*
 * Renders the header row of the intake directory list: a distance seek bar, a location toggle and
 * an optional message, all taken from a Header item. Each distance update, whether from binding or
 * from a user drag, is pushed to actionRelay as a DISTANCE action. The toggle sends
 * TOGGLE_LOCATION through ActionClickListener, and whoever owns the relay acts on both.
 */
package app.intake2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.lantalia.valtarel.nuffield.databinding.RfViewIntakeDirectoryHeaderBinding
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryAdapter
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import relay.Relay
import relay.accept

class HeaderAdapterDelegate(val actionRelay: Relay<IntakeDirectoryAdapter.Action>) : AdapterDelegate<List<Any>>() {

    data class Header(val offset: Int, val zipcode: String?, val message: String?)

    /**
     * Claims only positions holding a Header and leaves every other row to the other delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is Header
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rf_view_intake_directory_header, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position] as Header
        val vh = holder as HeaderViewHolder
        // Setting progress from code reaches onProgressChanged with fromUser false, so the
        // listener skips it. updateDistance is called below instead, after zipcode is set, so that
        // the label uses it.
        vh.seekbar.progress = item.offset
        vh.zipcode = item.zipcode
        vh.updateDistance(item.offset)

        val message = item.message
        if (message != null) {
            vh.message.show()
            vh.message.text = message
        } else {
            // GONE frees the message's space when there is none, and clearing the text keeps a
            // recycled holder from showing an old message.
            vh.message.visibility = View.GONE
            vh.message.text = null
        }
    }

    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView
        val seekbar: AppCompatSeekBar
        val seekbarValue: TextView
        var zipcode: String? = null

        init {
            val binding = RfViewIntakeDirectoryHeaderBinding.bind(view)

            message = binding.message
            seekbar = binding.seekbar
            seekbarValue = binding.seekbarValue

            binding.toggle.setOnClickListener(ActionClickListener(this@HeaderAdapterDelegate))
            seekbar.setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        // Only user drags are handled here, because onBindViewHolder covers
                        // changes made from code.
                        if (fromUser) {
                            updateDistance(progress)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    }
                }
            )
        }

        fun updateDistance(progress: Int) {
            // The label shows progress plus 3, so progress 0 reads as 3 and 10 as 13, while the
            // relay gets the raw progress.
            val value = progress + 3

            // A null zipcode falls back to the current-location string for the label.
            val zipcode = this.zipcode ?: itemView.resources.getString(R.string.practice_directory_activity_current_location)

            seekbarValue.text = itemView.resources.getString(
                R.string.practice_directory_activity_range_bar_description,
                value, zipcode
            )
            actionRelay.accept(
                IntakeDirectoryAdapter.Action(
                    IntakeDirectoryAdapter.ActionType.DISTANCE,
                    distance = progress
                )
            )
        }
    }
}
