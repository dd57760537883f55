package app.devices

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import coroutines.internal.DefaultScope
import coroutines.internal.Scope
import flow.ObservableValue
import flow.SurveyEntryDao
import presence.PresenceListener

class DevicesRepository(
    private val sessionController: SessionController,
    private val appLifecycleFlow: AppLifecycleFlow,
    private val scope: Scope = DefaultScope,
) {
    private var pendingJob: PresenceListener? = null

    private var loading: ObservableValue<Boolean> = SurveyEntryDao.create(false)

    // Resolves <userId>/<childKey>/devices, using an empty key when none is stored
    fun devicesReference(): DatabaseReference {
        // Built on every call rather than cached, so the path always follows whichever user and
        // child key the session holds at that moment.
        return FirebaseDatabase.getInstance().reference
            .child(sessionController.getUserId())
            .child(sessionController.getChildKey().get() ?: "")
            .child("devices")
    }
}
