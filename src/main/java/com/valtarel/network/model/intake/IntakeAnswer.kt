package com.valtarel.network.model.intake

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as JsonFieldName

@Parcelize
data class IntakeAnswer(
    @JsonFieldName("action")
    val action: String,
    @JsonFieldName("answer")
    val answer: String,
    @JsonFieldName("range_action_value")
    val rangeActionValue: String?,
    @JsonFieldName("range_from_label")
    val rangeFromLabel: String?,
    @JsonFieldName("range_from_value")
    val rangeFromValue: Int?,
    @JsonFieldName("range_to_label")
    val rangeToLabel: String?,
    @JsonFieldName("range_to_value")
    val rangeToValue: Int?,
    @JsonFieldName("sorting_index")
    val sortingIndex: Int
) : Parcelable
