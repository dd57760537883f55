/*
 * Wraps the list of intake programs that Gson decodes from a JSON response.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeProgramsResponse(
    @field:SerializedName("programs") val programs: List<IntakeProgram>
)
