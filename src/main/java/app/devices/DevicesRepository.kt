package app.devices

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import com.valtarel.presence.provider.ProviderPresenceInitializeBlock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listeners.PresenceListener

class DevicesRepository(
    val sessionController: SessionController,
    val appLifecycleFlow: AppLifecycleFlow,
    private val scope: CoroutineScope = GlobalScope,
) {
    var pendingJob: PresenceListener<*>? = null

    /** Whether the provider is online: some device of theirs is under their devices node. */
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    init {
        scope.launch { ProviderPresenceInitializeBlock(this@DevicesRepository)(this) }
    }

    // Resolves <server key>/<provider practitioner id>/devices, using an empty id when none is stored
    fun devicesReference(): DatabaseReference {
        // Built on every call rather than cached, so the path always follows whichever user and
        // child key the session holds at that moment.
        return FirebaseDatabase.getInstance().reference
            .child(sessionController.getServerKeyOrEmpty())
            .child(sessionController.getProviderPractitionerId() ?: "")
            .child("devices")
    }
}
