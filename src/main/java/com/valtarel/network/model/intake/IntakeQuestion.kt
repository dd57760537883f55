/*
 * Holds one intake question that Gson fills from the named JSON keys and that is copied into and
 * out of an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must use the same
 * field order: answer count, each answer, practices size, photo URL, question text, response type,
 * sorting index.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class IntakeQuestion(
    @field:SerializedName("answers") val answers: List<IntakeAnswer>,
    @field:SerializedName("intake_practices_size") val intakePracticesSize: Int,
    @field:SerializedName("photo_url") val photoUrl: String?,
    @field:SerializedName("question") val question: String,
    @field:SerializedName("response_type") val responseType: String,
    @field:SerializedName("sorting_index") val sortingIndex: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Answers are written as a count followed by each answer's own parcel data
        parcel.writeInt(answers.size)
        for (answer in answers) {
            answer.writeToParcel(parcel, flags)
        }
        parcel.writeInt(intakePracticesSize)
        parcel.writeString(photoUrl)
        parcel.writeString(question)
        parcel.writeString(responseType)
        parcel.writeInt(sortingIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntakeQuestion> {
        override fun createFromParcel(parcel: Parcel): IntakeQuestion {
            val answerCount = parcel.readInt()
            val answers = ArrayList<IntakeAnswer>(answerCount)
            var i = 0
            while (i != answerCount) {
                // Each answer is rebuilt by IntakeAnswer's own creator, which must consume exactly
                // the bytes its writeToParcel produced so the fields after the list line up.
                answers.add(parcelableCreator<IntakeAnswer>().createFromParcel(parcel))
                i++
            }
            // Arguments are read in write order; photoUrl may come back null, but a null question
            // or response type throws at the !! assertion.
            return IntakeQuestion(
                answers,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<IntakeQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
