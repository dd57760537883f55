package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Top-level wrapper holding the list under the JSON key programs.
 */
data class IntakeProgramsResponse(
    @field:JsonFieldName("programs") val programs: List<IntakeProgram>
)
