/*
 * Response wrapper holding the single ApiProgram found under its program field.
 */
package com.lantalia.valtarel.core.network.model

data class ProgramResponse(
        val program: ApiProgram
)
