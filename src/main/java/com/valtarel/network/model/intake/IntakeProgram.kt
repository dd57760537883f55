/*
 * Gson decodes a program from JSON, and the program can also travel through an Android Parcel. It
 * writes its id, then hands the author and the protocol their own parcel writes, and reads them
 * back in that same order.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class IntakeProgram(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("intake_author") val intakeAuthor: IntakeAuthor,
    @field:SerializedName("protocol") val protocol: IntakeProgramProtocol
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<IntakeProgram> {
        /**
         * Reads fields in the order writeToParcel wrote them, and the author is rebuilt through
         * the creator that parcelableCreator looks up.
         */
        override fun createFromParcel(parcel: Parcel): IntakeProgram =
            IntakeProgram(
                parcel.readLong(),
                parcelableCreator<IntakeAuthor>().createFromParcel(parcel),
                IntakeProgramProtocol.createFromParcel(parcel))

        override fun newArray(size: Int): Array<IntakeProgram?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * The protocol writes its fields straight into this parcel with no marker, so it must stay
     * last, matching the direct IntakeProgramProtocol.createFromParcel call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        intakeAuthor.writeToParcel(parcel, flags)
        protocol.writeToParcel(parcel, flags)
    }
}
