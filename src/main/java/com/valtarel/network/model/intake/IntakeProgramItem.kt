/*
 * Describes one entry of a program's protocol as Gson decodes it, and writes its six strings to a
 * Parcel and reads them back. IntakeProgramProtocol writes and reads these entries one after
 * another inside its own parcel.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntakeProgramItem(
    @field:SerializedName("attachment_url") val attachmentUrl: String?,
    @field:SerializedName("id") val id: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("thumbnail_url") val thumbnailUrl: String,
    @field:SerializedName("type") val type: String,
    @field:SerializedName("video_url") val videoUrl: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IntakeProgramItem> {
        /**
         * Only attachmentUrl and videoUrl may come back null; the four middle strings use !!, so a
         * null written for any of them throws on read.
         */
        override fun createFromParcel(parcel: Parcel): IntakeProgramItem =
            IntakeProgramItem(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString())

        override fun newArray(size: Int): Array<IntakeProgramItem?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel exactly, because a Parcel
     * stores fields by position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(attachmentUrl)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(type)
        parcel.writeString(videoUrl)
    }
}
