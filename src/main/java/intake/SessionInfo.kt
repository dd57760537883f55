package intake

import kotlinx.coroutines.flow.Flow

/**
 * Who this device is in the Realtime Database while a session runs: the presence and call signalling nodes are
 * found under the server environment and the client's id.
 */
interface SessionInfo {
    /** Whether the session may show its presence (and so listen for calls). */
    val observePresence: Flow<Boolean>

    /** This device's key under the client's devices. */
    fun getToken(): String

    fun getClientId(): String

    fun getServerEnv(): String
}
