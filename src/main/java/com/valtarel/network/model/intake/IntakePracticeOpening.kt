/*
 * Describes one opening window for a practice as a raw day name plus "HH:mm" open and close
 * strings from JSON. These are converted on demand into Joda-Time values. The record parcels as
 * three strings in the order closeTime, day, openTime, and CREATOR reads them back in that order.
 * IntakePractice embeds these records inside its own parcel.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTimeConstants
import org.joda.time.LocalTime

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

@Suppress("SpellCheckingInspection")
data class IntakePracticeOpening(
    @SerializedName("close_time")
    val closeTime: String,
    @SerializedName("day")
    val day: String,
    @SerializedName("open_time")
    val openTime: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This order must match the reads in createFromParcel below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(closeTime)
        writeString(day)
        writeString(openTime)
    }

    // Unknown day names fall back to Monday
    val dayOfWeek: Int
        get() = when (day) {
            "monday" -> DateTimeConstants.MONDAY
            "tuesday" -> DateTimeConstants.TUESDAY
            "wednesday" -> DateTimeConstants.WEDNESDAY
            "thursday" -> DateTimeConstants.THURSDAY
            "friday" -> DateTimeConstants.FRIDAY
            "saturday" -> DateTimeConstants.SATURDAY
            "sunday" -> DateTimeConstants.SUNDAY
            else -> DateTimeConstants.MONDAY
        }

    /**
     * The string is parsed on every access through the shared formatter, and only the time of day
     * is kept. For example, "09:30" gives 09:30, while text that doesn't match HH:mm throws
     * IllegalArgumentException.
     */
    val openLocalTime: LocalTime get() = formatter.parseDateTime(openTime).toLocalTime()

    val closeLocalTime: LocalTime get() = formatter.parseDateTime(closeTime).toLocalTime()

    companion object {
        // Joda formatters are immutable, so one instance serves every record.
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm")

        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
        @JvmField
        val CREATOR: Parcelable.Creator<IntakePracticeOpening> = object : Parcelable.Creator<IntakePracticeOpening> {
            override fun createFromParcel(parcel: Parcel): IntakePracticeOpening = with(parcel) {
                IntakePracticeOpening(
                    closeTime = readString()!!,
                    day = readString()!!,
                    openTime = readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<IntakePracticeOpening>(size)
        }
    }
}
