package app.conference

import app.channels.SendChannel
import com.valtarel.presence.call.ConferenceInfo

/**
 * Listens for conference values and emits the resulting [ConferenceInfo] to a channel.
 *
 * @param channel The conference info state channel emitter
 * @param getDeviceId Supplies the id of this device
 */
internal class ConferenceInfoListener(
    private val channel: SendChannel<ConferenceInfo>,
    private val getDeviceId: () -> String
) : CallValueListener {
    /**
     * A LIVE status is sent only when the key differs from this one, so repeated values for one
     * conference send nothing.
     */
    private var lastConferenceKey: String? = null

    init {
        Logger.debug("Initialize Call Value Listener")
    }

    override fun onCallEvent(event: CallEvent) {
        Logger.error(event.message)
    }

    override fun onValue(values: ChartSegmentBinding) {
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
                    channel.offer(
                        ConferenceInfo(ConferenceInfo.Status.NULL, null, null)
                    )
                    key
                }
                key != lastConferenceKey -> {
                    channel.offer(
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
            channel.offer(
                ConferenceInfo(ConferenceInfo.Status.NULL, null, null)
            ) // no conference info
        }
    }
}
