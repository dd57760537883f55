/*
 * Carries everything needed to start a video call: the key, caller name, consent flag and text,
 * and intake flag. It is Parcelable so it can be passed as a navigation argument.
 */
package com.valtarel.ui.videocall

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VideoCallRequest(
    val key: String,
    val callerName: String,
    val consentRequired: Boolean,
    val consentText: String?,
    val intake: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(key)
            writeString(callerName)
            // Booleans go in as ints, 1 for true and 0 for false; the reader treats any non-zero
            // value as true.
            writeInt(if (consentRequired) 1 else 0)
            writeString(consentText)
            writeInt(if (intake) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoCallRequest> {
            // Fields are read in exactly the order writeToParcel wrote them; a null key or
            // callerName makes the !! throw a NullPointerException here.
            override fun createFromParcel(parcel: Parcel) =
                VideoCallRequest(
                    key = parcel.readString()!!,
                    callerName = parcel.readString()!!,
                    consentRequired = parcel.readInt() != 0,
                    consentText = parcel.readString(),
                    intake = parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<VideoCallRequest>(size)
        }
    }

}
