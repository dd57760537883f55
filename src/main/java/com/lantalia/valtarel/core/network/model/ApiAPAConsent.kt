/*
 * Carries one consent entry's title, label, description and on/off value, and implements
 * Parcelable so Android can pass it between components as a flat sequence of fields.
 */
package com.lantalia.valtarel.core.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing APA consent details.
 */
data class ApiAPAConsent(
    val title: String,
    val label: String,
    val description: String,
    val value: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(label)
        parcel.writeString(description)
        parcel.writeInt(if (value) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ApiAPAConsent> {
        override fun createFromParcel(parcel: Parcel): ApiAPAConsent {
            // Reads the fields in the same order writeToParcel wrote them, and any nonzero int
            // becomes true.
            return ApiAPAConsent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ApiAPAConsent?> {
            return arrayOfNulls(size)
        }
    }
}
