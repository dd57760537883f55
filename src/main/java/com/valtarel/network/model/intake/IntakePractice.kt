/*
 * Holds one practice record that Gson fills from JSON through the SerializedName keys and that
 * Android can pass between components as a Parcelable. writeToParcel flattens the fields in a
 * fixed order. Each opening's own parcel form is nested after a count. CREATOR reads everything
 * back in that same order, so the two methods must always be changed together.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IntakePractice(
    @SerializedName("address1")
    val address1: String,
    @SerializedName("address2")
    val address2: String,
    @SerializedName("booking_url")
    val bookingUrl: String?,
    @SerializedName("city")
    val city: String,
    @SerializedName("contact_email")
    val contactEmail: String,
    @SerializedName("contact_name")
    val contactName: String,
    @SerializedName("contact_number")
    val contactNumber: String?,
    @SerializedName("contact_url")
    val contactUrl: String?,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("id")
    val id: Long,
    @SerializedName("intake_practice_openings")
    val intakePracticeOpenings: List<IntakePracticeOpening>,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("name")
    val name: String,
    @SerializedName("opened")
    val opened: Boolean,
    @SerializedName("postcode")
    val postcode: String,
    @SerializedName("hide_address")
    val hideAddress: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order of writes is the parcel format, because createFromParcel reads fields by position.
     * Adding, removing or reordering a field here must be mirrored there. Nullable strings are
     * written as they are, while non-null ones are read back with !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(address1)
        writeString(address2)
        writeString(bookingUrl)
        writeString(city)
        writeString(contactEmail)
        writeString(contactName)
        writeString(contactNumber)
        writeString(contactUrl)
        writeString(countryCode)
        writeString(description)
        writeLong(id)
        // The count comes first so the reader knows how many nested records to consume. For
        // example, two openings produce the int 2 followed by six strings.
        writeInt(intakePracticeOpenings.size)
        intakePracticeOpenings.forEach { it.writeToParcel(out, flags) }
        writeDouble(latitude)
        writeString(logoUrl)
        writeDouble(longitude)
        writeString(name)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (opened) 1 else 0)
        writeString(postcode)
        writeInt(if (hideAddress) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<IntakePractice> {
        override fun createFromParcel(parcel: Parcel): IntakePractice = with(parcel) {
            // readInt runs once when the range is built. Each iteration then consumes one
            // opening's three strings, and the index is ignored. Because it sits inside
            // with(parcel), it reads from the same cursor as the surrounding reads.
            fun readIntakePracticeOpenings(): List<IntakePracticeOpening> =
                (0 until readInt()).mapIndexed { _, i ->
                    IntakePracticeOpening.CREATOR.createFromParcel(parcel)
                }

            // Named arguments are evaluated in source order, which matches the write order, so the
            // openings are read exactly between id and latitude. A null in a non-null string slot
            // throws NullPointerException here.
            IntakePractice(
                address1 = readString()!!,
                address2 = readString()!!,
                bookingUrl = readString(),
                city = readString()!!,
                contactEmail = readString()!!,
                contactName = readString()!!,
                contactNumber = readString(),
                contactUrl = readString(),
                countryCode = readString()!!,
                description = readString(),
                id = readLong(),
                intakePracticeOpenings = readIntakePracticeOpenings(),
                latitude = readDouble(),
                logoUrl = readString(),
                longitude = readDouble(),
                name = readString()!!,
                opened = readInt() != 0,
                postcode = readString()!!,
                hideAddress = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<IntakePractice>(size)
    }

}
