package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-null types, so this value always holds an intake and a next question.
 */
data class IntakeAnswerResponse(
    @JsonFieldName("client_intake")
    val clientIntake: ClientIntake,
    @JsonFieldName("next_question")
    val nextQuestion: IntakeQuestion
)
