package data.intake

import app.content.SurveyAnswer
import app.content.SurveyAnswerEntry
import app.valtarel.model.CompletedSurvey
import app.valtarel.model.PendingSurvey
import app.valtarel.model.QuestionDetails
import app.valtarel.model.SurveyInfo
import kotlinx.coroutines.flow.Flow

/**
 * The survey repository. The suspend functions are one-shot calls.
 */
interface IntakeRepository {
    fun clear()
    suspend fun countByPeriod(date: Long, period: Int): Int?
    suspend fun delete(answerId: Long)
    suspend fun getAll(): List<CompletedSurvey>
    suspend fun getById(surveyId: Long): SurveyInfo
    suspend fun insert(answerEntry: SurveyAnswerEntry): Long
    suspend fun isEmpty(): Boolean
    /**
     * The Flow methods give streams that keep emitting, unlike the one-shot calls above.
     */
    fun observeAll(): Flow<List<PendingSurvey>>
    fun observeFlag(): Flow<Boolean>
    fun observeById(surveyId: Long): Flow<SurveyInfo>
    fun observeRange(answerId: Long, toId: Int): Flow<QuestionDetails>
    fun observeByPeriod(date: Long, period: Int): Flow<List<SurveyAnswer>>
}
