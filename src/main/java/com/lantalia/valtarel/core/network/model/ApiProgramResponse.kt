/*
 * Wraps a single ApiProgram returned as one network response.
 */
package com.lantalia.valtarel.core.network.model

data class ApiProgramResponse(
    val program: ApiProgram
)
