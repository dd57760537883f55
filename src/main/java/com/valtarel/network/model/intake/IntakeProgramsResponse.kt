package com.valtarel.network.model.intake

import json.JsonFieldName

/**
 * Top-level wrapper holding the list under the JSON key programs.
 */
data class IntakeProgramsResponse(
    @field:JsonFieldName("programs") val programs: List<IntakeProgram>
)
