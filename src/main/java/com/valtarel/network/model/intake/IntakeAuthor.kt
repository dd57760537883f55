package com.valtarel.network.model.intake

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Parcelable like IntakeAnswer. Only photoUrl is nullable; biography and fullName are required.
 */
@Parcelize
data class IntakeAuthor(
    @JsonFieldName("biography")
    val biography: String,
    @JsonFieldName("full_name")
    val fullName: String,
    @JsonFieldName("photo_url")
    val photoUrl: String?
): Parcelable
