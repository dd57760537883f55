/*
 * Adapts either of two UI owners into a Play services success listener by storing the callback
 * that the chosen constructor builds.
 */
package app.intake

import com.valtarel.ui.autointake.IntakeSessionController
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import android.location.Location
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Success listener shared by the directory list and the intake session.
 */
class ActionConsumer private constructor(
    private val callback: (Any?) -> Unit,
) : OnSuccessListener<Any?> {

    /**
     * The task result must be a Location, or the cast throws. Coordinates replace the zip code
     * before the location search, then the adapter's location is cleared and its items rebuilt.
     */
    constructor(fragment: IntakeDirectoryListFragment) : this({ value ->
        val location = value as Location
        val viewModel = fragment.viewModel
        viewModel.longitude = location.longitude
        viewModel.latitude = location.latitude
        viewModel.zipcode = null
        viewModel.getByLocation()
        fragment.adapter.location = null
        fragment.adapter.rebuildItems()
    })

    /**
     * Ignores the result and republishes the controller's current state to its flow.
     */
    constructor(controller: IntakeSessionController) : this({ _ ->
        controller.stateFlow.value = controller.getState()
    })

    override fun onSuccess(value: Any?) = callback(value)
}
