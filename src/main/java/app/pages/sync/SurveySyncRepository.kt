/*
 * Writes survey sync data into the local database through the DAOs that AppHolder exposes, and
 * reports every failed DAO call to errorReporter. Most calls go through b_2.b0 or db.transaction
 * and match the resulting DataResult, turning it into a Boolean, a nullable id or a SyncOutcome.
 * The main entry point, sync, picks a path by variant. One path resolves a program by page name,
 * clears stale attachments, inserts new ones and then clears stale answers. The other inserts each
 * question with its answers in one transaction.
 */
package app.pages.sync

import android.support.v4.media.session.b_2
import app.core.support.AppHolder
import app.core.support.ClockUtils
import app.core.support.DataResult
import app.core.support.ErrorReporter
import app.db.entity.EducationalAttachmentEntity
import app.db.entity.PendingSyncEntity
import app.db.entity.SurveyAnswerEntity
import app.db.entity.SurveyFilterEntity
import app.db.entity.SurveyQuestionEntity
import app.db.model.ItemKind
import com.lantalia.valtarel.core.api.valtarel.model.ApiEducationalAttachment
import com.lantalia.valtarel.core.api.valtarel.model.ApiSurveyAnswer
import com.lantalia.valtarel.core.api.valtarel.model.ApiSurveyQuestion
import java.time.Instant

/**
 * [variant] selects what [sync] stores: 2 stores educational attachments,
 * any other value stores survey questions.
 */
class SurveySyncRepository(
    private val db: AppHolder,
    internal val errorReporter: ErrorReporter,
    private val variant: Int,
) {
    /**
     * Fixes variant at 0, so sync on an instance built this way always takes the question path.
     */
    constructor(db: AppHolder, clock: ClockUtils, errorReporter: ErrorReporter) : this(db, errorReporter, 0)

    suspend fun insertPendingSync(surveyId: Long, actionType: Int, attempts: Int): Boolean {
        // The new row starts with id 0L and a false flag, and is stamped with the current time
        // from ClockUtils.
        val entry = PendingSyncEntity(0L, ClockUtils.now(), actionType, attempts, surveyId, false)
        return when (val result = b_2.b0(db.pendingSyncDao()) { it.insert(entry) }) {
            is DataResult.Success -> true
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                false
            }
        }
    }

    suspend fun purgeExpired(ttl: Long): Boolean {
        // Only the current time is computed here. The DAO decides how ttl and threshold together
        // pick the rows to delete.
        val threshold = ClockUtils.now()
        return when (val result = b_2.b0(db.surveyAccessDao()) { it.deleteExpired(ttl, threshold) }) {
            is DataResult.Success -> true
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                false
            }
        }
    }

    /**
     * Inserts one row per answer, all sharing recordedAt and linked to the question by itemId and
     * itemType; an empty list inserts nothing. Failures are not wrapped here, because the only
     * caller runs this inside db.transaction and reads that transaction's result.
     */
    private suspend fun saveSurveyAnswers(itemId: Long, itemType: Int, answers: List<ApiSurveyAnswer>, recordedAt: Instant) {
        answers.forEach { answer ->
            val entity = SurveyAnswerEntity(0L, recordedAt, answer.id, answer.text, itemId, itemType, false)
            db.surveyAnswerDao().insert(entity)
        }
    }

    /**
     * The attachment DAO does the deleting, keyed by preserveId; sync passes the resolved program
     * id.
     */
    suspend fun deleteStaleAnswers(preserveId: Long): SyncOutcome {
        return when (val result = b_2.b0(db.attachmentDao()) {
            it.deleteStaleAnswers(preserveId)
        }) {
            is DataResult.Success -> SyncOutcome.Done
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                SyncOutcome.Failed
            }
        }
    }

    /**
     * Any failure returns Failed at once, and rows already written by earlier steps stay written.
     * With an empty items list, variant 2 still runs both deletions, while the other path returns
     * Done without touching the database.
     */
    suspend fun sync(items: List<*>, pageName: String, createdAt: Instant): SyncOutcome {
        when (variant) {
            2 -> {
                // A null id, from a reported lookup failure, ends the sync before anything is
                // deleted.
                val programId = findIdByName(pageName) ?: return SyncOutcome.Failed
                // Old attachments are removed before new ones are inserted, so a failed delete
                // leaves the stored attachments as they were.
                when (deleteStaleAttachments(programId)) {
                    SyncOutcome.Done -> Unit
                    SyncOutcome.Failed -> return SyncOutcome.Failed
                }
                for (item in items) {
                    // Every element must be an ApiEducationalAttachment, or the cast throws.
                    val attachment = item as ApiEducationalAttachment
                    // A null updatedAt stays null, and every entity gets the same createdAt.
                    val entity = EducationalAttachmentEntity(
                        0L,
                        0L,
                        attachment.updatedAt?.let { Instant.parse(it) },
                        createdAt,
                        attachment.remoteId,
                        attachment.title,
                        attachment.description,
                        true,
                        attachment.allowStreaming,
                        attachment.sortOrder
                    )
                    when (saveAttachment(entity, attachment.content, pageName)) {
                        SyncOutcome.Done -> Unit
                        SyncOutcome.Failed -> return SyncOutcome.Failed
                    }
                }
                // Stale answers are cleared only after every attachment has been saved.
                return when (deleteStaleAnswers(programId)) {
                    SyncOutcome.Done -> SyncOutcome.Done
                    SyncOutcome.Failed -> SyncOutcome.Failed
                }
            }
            else -> {
                for (item in items) {
                    val question = item as ApiSurveyQuestion
                    val entity = SurveyQuestionEntity(0L, createdAt, question.text, question.type, 0L, false)
                    // The survey item is looked up once per question. If none matches pageName,
                    // the sync fails before that question is written.
                    val surveyItem = db.surveyItemDao().findByNameAndType(pageName, ItemKind.SURVEY.key)
                        ?: return SyncOutcome.Failed
                    // Replaces the placeholder 0L surveyItemId with the id that was found.
                    val questionEntity = entity.copy(surveyItemId = surveyItem.id)
                    val result = db.transaction {
                        // The id returned by the insert becomes itemId for the answers, so the
                        // question and its answers are written within the same transaction.
                        val questionId = db.surveyQuestionDao().insert(questionEntity)
                        saveSurveyAnswers(questionId, question.type, question.answers, createdAt)
                    }
                    when (result) {
                        is DataResult.Failure -> {
                            errorReporter.report(result.error)
                            return SyncOutcome.Failed
                        }
                        is DataResult.Success -> Unit
                    }
                }
                return SyncOutcome.Done
            }
        }
    }

    suspend fun deleteStaleAttachments(ownerId: Long): SyncOutcome {
        return when (val result = b_2.b0(db.attachmentDao()) {
            it.deleteStaleAttachments(ownerId)
        }) {
            is DataResult.Success -> SyncOutcome.Done
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                SyncOutcome.Failed
            }
        }
    }

    suspend fun findIdByName(pageName: String): Long? {
        // A Failure is reported and yields null, which sync treats as Failed.
        return when (val result = b_2.b0(db.programDao()) {
            it.findByName(pageName)
        }) {
            is DataResult.Success -> result.value!!.id
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                null
            }
        }
    }

    suspend fun saveAttachment(attachment: EducationalAttachmentEntity, content: String, pageName: String): SyncOutcome {
        val result = b_2.b0(db.attachmentDao()) {
            // content and pageName are passed to the DAO next to the entity rather than stored in
            // it.
            it.insert(attachment, content, pageName)
        }
        return when (result) {
            is DataResult.Success -> SyncOutcome.Done
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                SyncOutcome.Failed
            }
        }
    }

    suspend fun saveFilters(filters: List<SurveyFilterEntity>): SyncOutcome {
        // All filters are inserted in one transaction, so a single reported failure covers the
        // whole list.
        return when (val result = db.transaction { db.surveyFilterDao().insertAll(filters) }) {
            is DataResult.Success -> SyncOutcome.Done
            is DataResult.Failure -> {
                errorReporter.report(result.error)
                SyncOutcome.Failed
            }
        }
    }
}
