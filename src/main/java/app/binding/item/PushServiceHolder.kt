package app.binding.item

import android.app.Service
import com.lantalia.valtarel.core.repository.AutoSyncManager
import javax.inject.Inject

/**
 * The push service's part of the merged [SharedHolder] (which stays out of the build): what FirebasePushService is
 * handed as its controller, the auto-sync, and the running service.
 */
class PushServiceHolder @Inject constructor(val autoSyncManager: AutoSyncManager) {
    /** Set by the service when it is created; its notifications are posted from it. */
    lateinit var service: Service
}
