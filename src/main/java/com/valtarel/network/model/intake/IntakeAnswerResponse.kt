/*
 * Reply to a submitted intake answer: the updated ClientIntake plus the next IntakeQuestion.
 */
package com.valtarel.network.model.intake

import com.google.gson.annotations.SerializedName

data class IntakeAnswerResponse(
    @SerializedName("client_intake")
    val clientIntake: ClientIntake,
    @SerializedName("next_question")
    val nextQuestion: IntakeQuestion
)
