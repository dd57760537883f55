/*
 * Holds a client's intake state as parsed by Gson and makes it Parcelable so it can be passed in a
 * Bundle or Intent. writeToParcel and CREATOR.createFromParcel must write and read the fields in
 * the same constructor order. Each nullable Boolean and Int field is preceded by a presence flag,
 * nullable Strings rely on Parcel's own null handling, and Booleans are stored as the ints 1 or 0.
 */
package com.valtarel.network.model.intake

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ClientIntake(
    @SerializedName("client_id")
    val clientId: Long,
    @SerializedName("completed")
    val completed: Boolean?,
    @SerializedName("completion_action")
    val completionAction: String,
    @SerializedName("current_question_index")
    val currentQuestionIndex: Int?,
    @SerializedName("directory_message")
    val directoryMessage: String,
    @SerializedName("emergency_message")
    val emergencyMessage: String,
    @SerializedName("emergency_number")
    val emergencyNumber: String?,
    @SerializedName("escalation_action")
    val escalationAction: String?,
    @SerializedName("question_count")
    val questionCount: Int,
    @SerializedName("registered")
    val registered: Boolean,
    @SerializedName("registration_message")
    val registrationMessage: String?,
    @SerializedName("registration_required")
    val registrationRequired: Boolean,
    @SerializedName("registration_text")
    val registrationText: String?,
    @SerializedName("server_env")
    val serverEnv: String,
    @SerializedName("waiting_screen")
    val waitingScreen: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientIntake> {
            override fun createFromParcel(parcel: Parcel) = ClientIntake(
                parcel.readLong(),
                parcel.readInt().let {
                    if (it == 0) null else parcel.readInt() != 0
                },
                parcel.readString()!!,
                parcel.readInt().let {
                    if (it != 0) parcel.readInt() else null
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<ClientIntake?> =
                arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the fields in constructor order to match createFromParcel. Moving or adding a field
     * needs the same change on both sides, or every later value is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(clientId)
        if (completed == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (completed) 1 else 0)
        }
        dest.writeString(completionAction)

        if (currentQuestionIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentQuestionIndex)
        }
        dest.writeString(directoryMessage)
        dest.writeString(emergencyMessage)
        dest.writeString(emergencyNumber)
        dest.writeString(escalationAction)
        dest.writeInt(questionCount)
        dest.writeInt(if (registered) 1 else 0)
        dest.writeString(registrationMessage)
        dest.writeInt(if (registrationRequired) 1 else 0)
        dest.writeString(registrationText)
        dest.writeString(serverEnv)
        dest.writeInt(if (waitingScreen) 1 else 0)
    }
}
