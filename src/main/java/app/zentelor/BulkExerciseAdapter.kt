/*
 * RecyclerView adapter that shows ExerciseItem rows through one delegate registered under view
 * type 0; the count comes from items, and view type lookup, holder creation and binding are all
 * handed to the delegates manager with that same list.
 */
package app.zentelor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valtarel.ui.zentelor.BulkExerciseChangeEvent
import com.valtarel.ui.zentelor.BulkExerciseDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.events.EventChannelFactory
import relay.Relay

class BulkExerciseAdapter (val coroutineScope: CoroutineScope) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	var job: Job? = null

	val dm: AdapterDelegatesManager<List<Any>>

	var items: List<ExerciseItem> = listOf()
	/**
	 * This is initialized before the init block runs, so the delegate receives this relay;
	 * assigning a new relay later does not reach the delegate.
	 */
	var bulkEvents: Relay<BulkExerciseChangeEvent> = EventChannelFactory.create()

	init {
		dm = AdapterDelegatesManager()
		dm.addDelegate(0, false, BulkExerciseDelegate(bulkEvents))
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(position: Int): Int {
		return dm.getItemViewType(items, position)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		dm.onBindViewHolder(items, position, holder)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return dm.onCreateViewHolder(parent, viewType)
	}
}
