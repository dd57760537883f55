/*
 * Saves surveys that arrive from the network into the local database. Each list emitted on
 * surveysFlow is collected on an IO coroutine started at construction, then saved one survey at a
 * time in a launched job. For each survey, a barrier lookup maps its remote id to a local row,
 * which is then inserted or updated. Its questions and answers are then stored, its entries
 * generated and the last entry time written. An exception while saving one survey is caught, so
 * the remaining surveys in the list are still saved.
 */
package com.lantalia.valtarel.core.repository.persistence

import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.model.ApiSurvey
import com.lantalia.valtarel.core.network.model.ModelConverter
import app.content.Program
import app.content.Survey
import app.content.SurveyEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.barrier.Barrier
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SurveyPersister(
    private val db: AppDatabase
) {

    /**
     * Reassigned on every emission, so it only refers to the most recent list's job; reading it
     * before the first emission throws.
     */
    lateinit var collectJob: Job

    /**
     * With no replay or buffer, a list emitted before the collector subscribes is dropped.
     */
    val surveysFlow = MutableSharedFlow<List<ApiSurvey>>()

    init {
        GlobalScope.launch(Dispatchers.IO) {
            surveysFlow.collect(SurveyListCollector(this))
        }
    }

    private inner class SurveyListCollector(private val scope: CoroutineScope) : FlowCollector<List<ApiSurvey>> {

        override suspend fun emit(value: List<ApiSurvey>) {
            // Launching in the collector's scope lets emit return at once, so jobs for successive
            // lists can overlap.
            collectJob = scope.launch {
                value.forEach { safelySave(it) }
            }
        }

        private fun safelySave(apiSurvey: ApiSurvey) {
            try {
                val survey = ModelConverter.convertSurvey(apiSurvey)

                val surveyRow = db.surveyDao.findBarrier(apiSurvey.id, Survey::class.qualifiedName!!)
                val programRow = db.programDao.findBarrier(apiSurvey.programId, Program::class.qualifiedName!!)
                // A zero local id is used when no row exists yet; the program id is also zero if
                // the program has no barrier.
                val rowSurvey = survey.copy(id = surveyRow?.localId ?: 0, programId = programRow?.localId ?: 0)
                val id = if (surveyRow == null) {
                    val rowId = db.surveyDao.insert(rowSurvey)
                    // Remember which row belongs to the remote survey id
                    db.surveyDao.addBarrier(Barrier(rowId, Survey::class.qualifiedName!!, apiSurvey.id))
                    rowId
                } else {
                    db.surveyDao.update(rowSurvey)
                    surveyRow.localId
                }
                // Must follow the insert and addBarrier above, because saveQuestions looks the
                // survey row up through that barrier and fails without it.
                saveQuestions(apiSurvey)
                generateEntries(apiSurvey, id)
                // With no last entry date, the entry time is left unchanged.
                val strLastEntryDate = apiSurvey.lastEntryDate ?: return
                val lastEntryDate = ModelConverter.dtfUTC.parseDateTime(strLastEntryDate)
                db.surveyEntryDao.updateEntryTime(lastEntryDate.toLocalDate(), lastEntryDate, id)
            } catch (ignored: Exception) { }
        }
    }

    fun generateEntries(survey: ApiSurvey, surveyRowId: Long) {
        val program = runBlocking {
            // Fails if the program was never stored; safelySave catches the error, so the rest of
            // that survey is skipped.
            val programRow = db.programDao.findBarrier(survey.programId, Program::class.qualifiedName!!)!!
            db.programDao.getProgram(programRow.localId)
        }!!
        val dtf = DateTimeFormat.forPattern("yyyy-MM-dd")
        val lastEntry = if (survey.lastEntryDate == null) null
        else {
            val lastEntryDate = ModelConverter.dtfUTC.parseDateTime(survey.lastEntryDate).toLocalDate()
            db.surveyEntryDao.updateEntryDate(lastEntryDate, surveyRowId)
            lastEntryDate
        }

        if (survey.surveyType == "regular") {
            val startDate = program.startDate.toLocalDate()
            // A regular survey with no last entry gets one editable entry on the program's start
            // date.
            if (lastEntry == null) {
                val entry = SurveyEntry(0L, DateTime(), startDate, null, false, surveyRowId, true)
                db.surveyEntryDao.saveEntry(entry)
            }
        }

        // Dates must match yyyy-MM-dd, or parsing throws.
        val entryDates = survey.entryDates.map{ dtf.parseLocalDateTime(it).toLocalDate() }
        entryDates.forEachIndexed { index, localDate ->
            val editable = index == 0 && survey.surveyType == "at_start"
            val entry = SurveyEntry(0L, DateTime(), localDate, null, false, surveyRowId, editable)
            db.surveyEntryDao.saveEntry(entry)
        }

    }

    fun saveQuestions(apiSurvey: ApiSurvey) {
        apiSurvey.questions.forEach {
            val question = ModelConverter.convertSurveyQuestion(it)
            val surveyRow = db.surveyDao.findBarrier(apiSurvey.id, Survey::class.qualifiedName!!)!!
            val rowQuestion = question.copy(surveyId = surveyRow.localId)
            db.surveyQuestionDao.insert(rowQuestion)

            // Answers are keyed by the local survey id and the question's number.
            val surveyId = rowQuestion.surveyId
            val questionNumber = it.number
            it.answers.forEach {
                val answer = ModelConverter.convertSurveyAnswer(surveyId, questionNumber, it)
                db.surveyAnswerDao.insertAnswer(answer)
            }
        }
    }
}
