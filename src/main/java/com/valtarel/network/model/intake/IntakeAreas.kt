/*
 * Gson wrapper that unpacks the JSON "areas" array into a list.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeAreas(
    @SerializedName("areas")
    val areas: List<IntakeArea>
)
