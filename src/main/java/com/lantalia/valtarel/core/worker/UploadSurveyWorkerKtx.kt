/*
 * A WorkManager job that goes through the local survey entries one at a time. For each entry it
 * finds the survey record, which gives the server id, and the stored answers, then posts them
 * together. How the whole pass ends decides whether WorkManager stops or runs the job again.
 */
package com.lantalia.valtarel.core.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.content.Survey
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.network.model.SurveyEntryAnswerPost
import com.lantalia.valtarel.core.network.model.SurveyEntryPost
import com.lantalia.valtarel.core.network.model.SurveyPostBody
import java.io.IOException
import org.joda.time.format.DateTimeFormat
import retrofit2.HttpException

/**
 * Posts every completed survey entry not yet synced, with its answers, and marks it synced.
 */
class UploadSurveyWorkerKtx(
    appContext: Context,
    workerParams: WorkerParameters,
    val api: ValtarelApi,
    val db: AppDatabase
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = try {
        db.surveyEntryDao.entries.forEach { entry ->
            val survey = db.exerciseActionDao.findBarrierByLocalIdAndEntityName(entry.surveyId, Survey::class.qualifiedName!!)!!
            val answers = db.surveyAnswerEntryDao.findEntries(entry.id).map { SurveyEntryAnswerPost(it.questionNumber, it.answerNumber) }
            // Each entry is flagged right after its post succeeds. So if a later entry fails, the
            // entries before it already count as sent.
            api.postSurveyEntry(SurveyPostBody(SurveyEntryPost(survey.remoteId, DATE_FORMAT.print(entry.completedAt), answers)))
            // The DAO's deleteEntry sets synced = 1; the row stays.
            db.surveyEntryDao.deleteEntry(entry.id)
        }
        Result.success()
    } catch (e: HttpException) {
        Result.failure()
    } catch (e: IOException) {
        Result.retry()
    }

    companion object {
        /**
         * Times are printed in UTC with a numeric offset. For example, 14:30:00 at +02:00 prints
         * as T12:30:00+0000.
         */
        private val DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZoneUTC()
    }
}
