/*
 * Parcelable conference snapshot: a status plus an optional key and call id.
 */
package com.valtarel.presence.call

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConferenceInfo(
        val status: Status,
        val conferenceKey: String?,
        val callId: Long?
) : Parcelable {
    enum class Status {
        LIVE, NULL
    }
}
