package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wraps the list under the "areas" JSON key. The type allows an empty list.
 */
data class IntakeAreas(
    @JsonFieldName("areas")
    val areas: List<IntakeArea>
)
