package app.conference

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.valtarel.presence.call.ConferenceInfo
import kotlinx.coroutines.channels.SendChannel
import logging.Logger

/**
 * Listens for conference values and emits the resulting [ConferenceInfo] to a channel.
 *
 * @param channel The conference info state channel emitter
 * @param getDeviceId Supplies the id of this device
 */
class ConferenceInfoListener(
    private val channel: SendChannel<ConferenceInfo>,
    private val getDeviceId: () -> String
) : ValueEventListener {
    /**
     * A LIVE status is sent only when the key differs from this one, so repeated values for one
     * conference send nothing.
     */
    var lastConferenceKey: String? = null

    init {
        Logger.debug("Initialize Call Value Listener")
    }

    override fun onCancelled(error: DatabaseError) {
        Logger.error(error)
    }

    override fun onDataChange(values: DataSnapshot) {
        val conferenceKey = values.child("key").getValue(String::class.java)
        val id = values.child("id").getValue(Long::class.java)
        val ans = values.child("ans").getValue(String::class.java)
        conferenceKey?.let { key ->
            // when an answering device is set, only that device gets the call
            val ready = ans == null || (
                getDeviceId.invoke().isNotBlank()
                    && ans == getDeviceId.invoke()
            )
            // When another device answers, NULL is sent but the key is still stored, so a later
            // ready value with that same key sends nothing.
            lastConferenceKey = when {
                !ready -> {
                    channel.trySend(
                        ConferenceInfo(ConferenceInfo.Status.NULL, null, null)
                    )
                    key
                }
                key != lastConferenceKey -> {
                    channel.trySend(
                        ConferenceInfo(
                            // pass in ID received, or 0
                            ConferenceInfo.Status.LIVE,
                            key,
                            id ?: 0L
                        )
                    )
                    key
                }
                else -> {
                    key
                } // no change
            }
        } ?: run {
            // No key clears the stored key, so the next ready value with any key is sent as LIVE.
            lastConferenceKey = null
            channel.trySend(
                ConferenceInfo(ConferenceInfo.Status.NULL, null, null)
            ) // no conference info
        }
    }
}
