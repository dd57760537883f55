/*
 * Gson model of an author's details, made Parcelable by Parcelize so it can travel in a Bundle;
 * only photoUrl may be null.
 */
package com.valtarel.network.model.intake

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class IntakeAuthor(
    @SerializedName("biography")
    val biography: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("photo_url")
    val photoUrl: String?
): Parcelable
