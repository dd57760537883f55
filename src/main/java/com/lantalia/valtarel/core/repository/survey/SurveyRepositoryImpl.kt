/*
 * Implements IntakeRepository over the app database DAOs, the Valtarel API and WorkManager. Most
 * methods pass DAO queries or flows straight through, several of them limited to the current day.
 * delete stamps an entry's time and then queues a network-bound upload job. clear fetches surveys
 * in the background and pushes them into the persister's flow.
 */
package com.lantalia.valtarel.core.repository.survey

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.persistence.SurveyPersister
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.worker.UploadSurveyWorkerKtx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import data.intake.IntakeRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.content.SurveyAnswerEntry
import app.valtarel.model.CompletedSurvey
import app.valtarel.model.PendingSurvey
import app.valtarel.model.QuestionDetails
import app.valtarel.model.SurveyInfo
import app.content.SurveyAnswer
import java.util.concurrent.TimeUnit

class SurveyRepositoryImpl(
    private val context: Context,
    private val db: AppDatabase,
    private val api: ValtarelApi,
    private val surveyPersister: SurveyPersister,
    private val session: SessionController
) : IntakeRepository {

    /**
     * flatMapLatest drops the previous inner combine whenever the id list changes. LocalDate() is
     * read on each id emission, so the day stays fixed until the ids change again.
     */
    override fun observeAll(): Flow<List<PendingSurvey>> =
        db.surveyEntryDao.observeIds()
            .flatMapLatest { ids ->
                if (ids.isEmpty()) {
                    // This branch is needed because combine over no flows would give subscribers
                    // no list at all.
                    flowOf(emptyList())
                } else {
                    // combine emits only after every per-id flow has produced once. For ids [3,
                    // 7], the result is entry 3's list followed by entry 7's list.
                    combine(
                        ids.map { db.surveyEntryDao.observeEntries(it, LocalDate()) }
                    ) { lists ->
                        lists.toList().flatten()
                    }
                }
            }

    override suspend fun insert(entry: SurveyAnswerEntry): Long = db.surveyAnswerEntryDao.insert(entry)

    override suspend fun delete(entryId: Long) {
        // The time update is written before the job is queued, so the upload worker can run
        // against the new timestamp.
        db.surveyEntryDao.updateTime(entryId, DateTime())
        // With linear backoff at 60 s, retries wait about 60, 120 and then 180 seconds. The job
        // runs only while a network connection is present.
        val work = OneTimeWorkRequestBuilder<UploadSurveyWorkerKtx>()
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                60, TimeUnit.SECONDS
            ) // Set backoff strategy
            .setConstraints(
                Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            )
            .addTag("survey_upload")
            .build()

        // The unique name "survey_upload" with APPEND_OR_REPLACE chains this job after pending
        // uploads, or replaces a chain that has failed or been cancelled.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "survey_upload",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                work
            ).result
    }

    override suspend fun getAll(): List<CompletedSurvey> {
        return db.surveyEntryDao.getEntries().asIterable().map { entry ->
            val answers = db.surveyAnswerEntryDao.findEntries(entry.id)
            // The !! throws NullPointerException if any returned entry has a null completedAt.
            CompletedSurvey(entry.id, entry.surveyId, entry.completedAt!!, answers)
        }
    }

    override fun observeFlag(): Flow<Boolean> {
        // This is true only when observeAll has nothing pending and at least one entry falls
        // between today's midnight and 23:59:59.999. The bounds are fixed when the method is
        // called.
        return combine(
            observeAll().map { it.isEmpty() },
            db.surveyEntryDao.observeEntriesInRange(
                DateTime().withMillisOfDay(0),
                DateTime().withMillisOfDay(0).plusDays(1).minusMillis(1)
            ).map { it.isNotEmpty() }
        ) { isEmpty, answers -> isEmpty
        && answers
        }
    }

    /**
     * The query runs on the IO dispatcher, so callers on the main thread are not blocked.
     */
    override suspend fun getById(surveyEntryId: Long): SurveyInfo = withContext(Dispatchers.IO) {
        db.surveyDao.getSurveyInfo(surveyEntryId)
    }

    override fun observeByPeriod(period: Long, index: Int): Flow<List<SurveyAnswer>> {
        return db.surveyAnswerDao.observeAnswers(period, index)
    }

    override suspend fun countByPeriod(period: Long, index: Int): Int? {
        return db.surveyQuestionDao.countAnswers(period, index)
    }

    override suspend fun isEmpty(): Boolean {
        // This returns true when any program has entries for today, and false when there are no
        // programs.
        val programs = db.programDao.getAllPrograms()
        return programs.map {
            db.surveyEntryDao.loadEntries(it.id, LocalDate())
        }.flatten().isNotEmpty()
    }

    override fun clear() {
        // The coroutine runs in GlobalScope and the method returns at once. When the user is
        // logged out nothing happens. Any API or emit exception is swallowed, so surveysFlow
        // receives nothing on failure.
        GlobalScope.launch(Dispatchers.IO) {
            if (!session.isLoggedIn()) return@launch
            try {
                val questionnaire = api.getSurveys()
                surveyPersister.surveysFlow.emit(questionnaire.surveys)
            } catch (ignore: Exception) {}
        }
    }

    override fun observeById(id: Long): Flow<SurveyInfo> {
        // filterNotNull suppresses emissions while no row exists for the id.
        return db.surveyDao.getSurveyInfoFlow(id).filterNotNull()
    }

    override fun observeRange(
        period: Long,
        index: Int,
    ): Flow<QuestionDetails> {
        return db.surveyQuestionDao.observeQuestion(period, index).filterNotNull()
    }
}
