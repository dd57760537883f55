package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName as JsonFieldName

data class IntakePractice(
    @JsonFieldName("address1")
    val address1: String,
    @JsonFieldName("address2")
    val address2: String,
    @JsonFieldName("booking_url")
    val bookingUrl: String?,
    @JsonFieldName("city")
    val city: String,
    @JsonFieldName("contact_email")
    val contactEmail: String,
    @JsonFieldName("contact_name")
    val contactName: String,
    @JsonFieldName("contact_number")
    val contactNumber: String?,
    @JsonFieldName("contact_url")
    val contactUrl: String?,
    @JsonFieldName("country_code")
    val countryCode: String,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("id")
    val id: Long,
    @JsonFieldName("intake_practice_openings")
    val intakePracticeOpenings: List<IntakePracticeOpening>,
    @JsonFieldName("latitude")
    val latitude: Double,
    @JsonFieldName("logo_url")
    val logoUrl: String?,
    @JsonFieldName("longitude")
    val longitude: Double,
    @JsonFieldName("name")
    val name: String,
    @JsonFieldName("opened")
    val opened: Boolean,
    @JsonFieldName("postcode")
    val postcode: String,
    @JsonFieldName("hide_address")
    val hideAddress: Boolean,
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Field order here must stay identical to createFromParcel. The parcel carries no field names,
     * so swapping or inserting a write shifts every later read.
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
        // The count goes first so the reader knows how many openings to rebuild. An empty list
        // writes only 0.
        writeInt(intakePracticeOpenings.size)
        intakePracticeOpenings.forEach { it.writeToParcel(out, flags) }
        writeDouble(latitude)
        writeString(logoUrl)
        writeDouble(longitude)
        writeString(name)
        // Booleans travel as ints, 1 or 0, and are read back as "not zero".
        writeInt(if (opened) 1 else 0)
        writeString(postcode)
        writeInt(if (hideAddress) 1 else 0)
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<IntakePractice> {
        override fun createFromParcel(parcel: Parcel): IntakePractice = with(parcel) {
            fun readIntakePracticeOpenings(): List<IntakePracticeOpening> =
                (0 until readInt()).mapIndexed { _, i ->
                    IntakePracticeOpening.CREATOR.createFromParcel(parcel)
                }

            // Non-null strings are asserted with !!, so a parcel that holds null in one of those
            // slots fails with a NullPointerException.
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
