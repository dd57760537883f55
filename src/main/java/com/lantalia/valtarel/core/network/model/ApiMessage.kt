/*
 * Gson model of one API message: @SerializedName binds each property to its JSON key, so renaming
 * a Kotlin property keeps the wire format.
 */
package com.lantalia.valtarel.core.network.model

import com.google.gson.annotations.SerializedName

/**
 * content, feedbackForDate and programExerciseId are nullable, so readers must handle their
 * absence.
 */
data class ApiMessage(
    @SerializedName("content")          val content: String?,
    @SerializedName("createdAt")        val createdAt: String,
    @SerializedName("feedbackForDate")  val feedbackForDate: String?,
    @SerializedName("id")               val id: String,
    @SerializedName("incoming")         val incoming: Boolean,
    @SerializedName("painAlert")        val painAlert: Boolean,
    @SerializedName("programExerciseId")val programExerciseId: String?,
    @SerializedName("senderId")         val senderId: String,
    @SerializedName("senderName")       val senderName: String
)
