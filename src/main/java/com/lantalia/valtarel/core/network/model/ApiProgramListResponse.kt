/*
 * Wraps the list of ApiProgram entries returned as one network response.
 */
package com.lantalia.valtarel.core.network.model

data class ApiProgramListResponse(
    val programs: List<ApiProgram>
)
