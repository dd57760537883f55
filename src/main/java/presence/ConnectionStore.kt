package presence

import com.google.firebase.database.DatabaseReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import listeners.PresenceListener

abstract class ConnectionStore(val scope: CoroutineScope = GlobalScope) {
    abstract fun getSource(): DatabaseReference
    abstract fun observeEnabled(): Flow<Boolean>
    /**
     * The listener on ".info/connected" while presence is on; null while it is off.
     */
    var observer: PresenceListener<*>? = null
}
