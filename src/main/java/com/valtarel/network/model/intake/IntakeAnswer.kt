/*
 * Gson model of one answer option in an intake question, made Parcelable by the Parcelize plugin
 * so it can be passed in an Android Bundle or Intent.
 */
package com.valtarel.network.model.intake

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * The five range fields are nullable, so an answer without a range carries null in each;
 * sortingIndex is not nullable.
 */
@Parcelize
data class IntakeAnswer(
    @SerializedName("action")
    val action: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("range_action_value")
    val rangeActionValue: String?,
    @SerializedName("range_from_label")
    val rangeFromLabel: String?,
    @SerializedName("range_from_value")
    val rangeFromValue: Int?,
    @SerializedName("range_to_label")
    val rangeToLabel: String?,
    @SerializedName("range_to_value")
    val rangeToValue: Int?,
    @SerializedName("sorting_index")
    val sortingIndex: Int
) : Parcelable
