/*
 * Describes a program's protocol as Gson decodes it and moves it through a Parcel. The item list
 * is written as a count followed by each item's own fields, and the same positional order is used
 * when reading it back.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IntakeProgramProtocol(
    @field:SerializedName("description") val description: String,
    @field:SerializedName("equipment_list") val equipmentList: String,
    @field:SerializedName("exercises_count") val exercisesCount: Int,
    @field:SerializedName("items") val items: List<IntakeProgramItem>,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("total_weeks") val totalWeeks: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IntakeProgramProtocol> {
        /**
         * Reads the two strings and the exercise count first, because writeToParcel writes them
         * first.
         */
        override fun createFromParcel(parcel: Parcel): IntakeProgramProtocol {
            val description = parcel.readString()
            val equipmentList = parcel.readString()
            val exercisesCount = parcel.readInt()
            // This count prefix tells the reader how many item records follow. For example, two
            // items give the int 2 followed by two six-string records.
            val itemsSize = parcel.readInt()
            val items = ArrayList<IntakeProgramItem>(itemsSize)

            for (i in 0 until itemsSize)
                items.add(IntakeProgramItem.createFromParcel(parcel))

            // Kotlin evaluates the arguments left to right, so title is read before totalWeeks,
            // matching writeToParcel.
            return IntakeProgramProtocol(description!!, equipmentList!!, exercisesCount,
                    items, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<IntakeProgramProtocol?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(equipmentList)
        parcel.writeInt(exercisesCount)
        // The size is written before the items so that createFromParcel knows how many item
        // records to read.
        parcel.writeInt(items.size)

        for (it in items)
            it.writeToParcel(parcel, flags)

        parcel.writeString(title)
        parcel.writeInt(totalWeeks)
    }
}
