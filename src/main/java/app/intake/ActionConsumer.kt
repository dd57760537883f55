package app.intake

import com.valtarel.ui.autointake.IntakeSessionController
import com.valtarel.ui.autointake.fragments.directories.IntakeDirectoryListFragment
import com.lantalia.valtarel.core.session.SessionController
import ee.SessionStore
import android.location.Location
import z6.e_2

/**
 * Success listener shared by the session controller, the directory list and the intake session.
 */
class ActionConsumer private constructor(
    private val callback: (Any?) -> Unit,
) : e_2 {

    /**
     * The value must be a String, or the cast throws ClassCastException.
     */
    constructor(session: SessionController) : this({ value ->
        (session.storage() as SessionStore).save(value as String)
    })

    /**
     * The value must be a Location. Clearing the zip code makes the search go by coordinates only.
     */
    constructor(fragment: IntakeDirectoryListFragment) : this({ value ->
        val location = value as Location
        val viewModel = fragment.viewModel
        viewModel.longitude = location.longitude
        viewModel.latitude = location.latitude
        viewModel.zipcode = null
        viewModel.getByLocation()
        fragment.adapter.location = null
        fragment.adapter.r()
    })

    /**
     * The value is ignored; the controller's current state is emitted again.
     */
    constructor(controller: IntakeSessionController) : this({ _ ->
        controller.stateFlow.d(controller.state)
    })

    override fun b(value: Any?) = callback(value)
}
