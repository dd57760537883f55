/*
 * Runs a background sync that downloads programs, surveys and product surveys in parallel and
 * turns their outcomes into one WorkManager result. The program branch fetches the program list,
 * downloads each program with an active phase one at a time, records counts in a performance
 * trace, then runs three cleaners. The pending flag in DownloadDataNotificationCache is read and
 * cleared here, and one event is emitted the first time a download succeeds while it is set. Each
 * step writes start and end lines to the crash log.
 */
package com.lantalia.valtarel.services.sync.download

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.lantalia.valtarel.core.api.valtarel.model.ApiProgram
import concurrency.SyncDispatchers
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import downloadsync.DownloadDataNotificationCache
import downloadsync.DownloadResult
import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.CrashlyticsLogger
import metrics.PerformanceMonitor
import metrics.PerformanceTrace
import productsurveysync.ProductSurveysSyncManager
import productsurveysync.ProductSurveysSyncResult
import programsync.DownloadProgramNotifier
import app.db.work.SyriBexRepository
import programsync.ExercisesCleaner
import programsync.ProgramSyncResult
import programsync.ProgramsSyncManager
import programsync.ProgramsSyncResult
import programsync.VideosCleaner
import surveysync.SurveysSyncManager
import surveysync.SurveysSyncResult

/**
 * Worker built by Hilt assisted injection: WorkManager supplies the context and parameters, and
 * the graph supplies the sync managers, cleaners, notifier and monitors.
 */
@HiltWorker
class DownloadDataWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val programsSyncManager: ProgramsSyncManager,
    private val downloadProgramNotifier: DownloadProgramNotifier,
    private val surveysSyncManager: SurveysSyncManager,
    private val productSurveysSyncManager: ProductSurveysSyncManager,
    private val downloadDataNotificationCache: DownloadDataNotificationCache,
    private val programsCleaner: SyriBexRepository,
    private val exercisesCleaner: ExercisesCleaner,
    private val videosCleaner: VideosCleaner,
    private val performance: PerformanceMonitor,
    private val crashlytics: CrashlyticsLogger,
    private val dispatchers: SyncDispatchers,
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Switches to the dispatcher from SyncDispatchers before any sync work starts, so every child
     * coroutine in downloadAll inherits it.
     */
    override suspend fun doWork(): Result = withContext(dispatchers.dispatcher) {
        downloadAll()
    }

    /**
     * Uses coroutineScope so the three async branches are children of this call, and the function
     * returns only after all of them finish.
     */
    private suspend fun downloadAll(): Result = coroutineScope {
        // Programs and surveys each get their own named trace, started before and stopped after
        // the work; the trace is passed in so metrics can be attached while it runs.
        val deferredDownloadProgramsTraceResult = async {
            val t = performance.trace("downloadPrograms")
            t.start()
            val result = downloadPrograms(t)
            t.stop()
            result
        }

        val deferredDownloadSurveysTraceResult = async {
            val t = performance.trace("downloadSurveys")
            t.start()
            val result = downloadSurveys(t)
            t.stop()
            result
        }

        // Product surveys run without a performance trace.
        val deferredDownloadProductSurveysTraceResult = async { downloadProductSurveys() }

        val resultDownloadPrograms = deferredDownloadProgramsTraceResult.await()
        val resultDownloadSurveys = deferredDownloadSurveysTraceResult.await()
        val downloadProductSurveysResult = deferredDownloadProductSurveysTraceResult.await()

        // Retry in any branch makes the whole worker retry. Failure never causes failure here: for
        // example Success, Failure, Success still falls through to the success result below.
        if (listOf(
                resultDownloadPrograms,
                resultDownloadSurveys,
                downloadProductSurveysResult
            ).any { it is DownloadResult.Retry }
        ) return@coroutineScope toWorkerResult(DownloadResult.Retry)

        // Reached when no branch returned Retry, whether the other results were Success or
        // Failure.
        return@coroutineScope toWorkerResult(DownloadResult.Success(Unit))
    }

    /**
     * Maps the product survey sync enum one-to-one onto DownloadResult, so the caller sees the
     * same three outcomes in every branch.
     */
    private suspend fun downloadProductSurveys(): DownloadResult<Unit> {
        crashlytics.log("DownloadDataWorker.downloadProductSurveys start")
        val result = productSurveysSyncManager.sync().let {
            when (it) {
                ProductSurveysSyncResult.Success -> DownloadResult.Success(Unit)
                ProductSurveysSyncResult.Retry -> DownloadResult.Retry
                ProductSurveysSyncResult.Failure -> DownloadResult.Failure
            }
        }
        crashlytics.log("DownloadDataWorker.downloadProductSurveys end [result=$result]")

        return result
    }

    /**
     * Only a successful list fetch goes on to download each program; Retry and Failure from the
     * list fetch are passed through with no cleanup.
     */
    private suspend fun downloadPrograms(performanceTraceResult: PerformanceTrace): DownloadResult<List<ApiProgram>> {
        crashlytics.log("DownloadDataWorker.downloadPrograms start")
        val programsResult = programsSyncManager.sync()
        val result = when (programsResult) {
            is ProgramsSyncResult.Success -> syncPrograms(programsResult.programs, performanceTraceResult)
            ProgramsSyncResult.Retry -> DownloadResult.Retry
            ProgramsSyncResult.Failure -> DownloadResult.Failure
        }

        crashlytics.log("DownloadDataWorker.downloadPrograms end [result=$result]")

        return result
    }

    /**
     * The result returned is the per-program download result, so cleanup below runs only when
     * every program download succeeded.
     */
    private suspend fun syncPrograms(
        programs: List<ApiProgram>,
        performanceTraceResult: PerformanceTrace,
    ): DownloadResult<List<ApiProgram>> {
        val programsCount = programs.size
        // Programs with a null deletedAt count as active for the metrics. This filter does not
        // decide which programs are downloaded.
        val activePrograms = programs.filter { it.deletedAt == null }
        val activeProgramsCount = activePrograms.size

        // startDate and endDate must be ISO-8601 instants, because Instant.parse throws on
        // anything else. Each is reduced to a UTC calendar date.
        val minStartDate = activePrograms.map {
            Instant.parse(it.startDate).atZone(ZoneOffset.UTC).toLocalDate()
        }.minOrNull()
        val maxEndDate = activePrograms.map {
            Instant.parse(it.endDate).atZone(ZoneOffset.UTC).toLocalDate()
        }.maxOrNull()

        // The span runs from the earliest active start date to the latest active end date in whole
        // days, so starts and ends ten days apart give 10. With no active programs both bounds are
        // null and the metric is 0.
        val activeProgramsMaxDurationDays = if (minStartDate != null && maxEndDate != null) {
            ChronoUnit.DAYS.between(minStartDate, maxEndDate)
        } else {
            0L
        }

        performanceTraceResult.trace.putMetric("ProgramsCount", programsCount.toLong())
        performanceTraceResult.trace.putMetric(
            "ActiveProgramsCount",
            activeProgramsCount.toLong()
        )
        performanceTraceResult.trace.putMetric(
            "ActiveProgramsMaxDurationDays",
            activeProgramsMaxDurationDays
        )

        crashlytics.log("DownloadDataWorker.downloadPrograms fetch programs success count=$programsCount")

        // The download set is chosen by phase, so it can include programs with deletedAt set.
        val programsToDownload = programs.filter { it.phase.isActive() }

        val programsIdsToDownload = programsToDownload.map { it.id }
        val resultDownload = downloadProgramsByIds(programsIdsToDownload)
        // Trace metrics and cleanup happen only on success. Retry and Failure return right away
        // and leave stored data as it is.
        when (resultDownload) {
            is DownloadResult.Success -> {
                val downloadedPrograms = resultDownload.data
                // A program with null exercises adds nothing. Exercise ids repeated across
                // programs are counted each time.
                val programsExercisesIds = downloadedPrograms.flatMap {
                    it.exercises?.map { e -> e.id } ?: emptyList()
                }
                val activePrograms = downloadedPrograms.filter { it.deletedAt == null }
                val activeProgramsExercisesIds = activePrograms.flatMap {
                    it.exercises?.map { e -> e.id } ?: emptyList()
                }

                performanceTraceResult.trace.putMetric(
                    "ActiveTotalProgramsExercisesCount",
                    activeProgramsExercisesIds.size.toLong(),
                )
                performanceTraceResult.trace.putMetric(
                    "TotalProgramsExercisesCount",
                    programsExercisesIds.size.toLong()
                )

                // Each cleaner is given the ids just downloaded: program ids for the first and
                // exercise ids from all downloaded programs, deleted or not, for the second.
                // Videos are cleaned with no argument.
                cleanPrograms(programsIdsToDownload)
                cleanExercises(programsExercisesIds)
                cleanVideos()
            }

            is DownloadResult.Failure,
            is DownloadResult.Retry -> Unit

        }

        return resultDownload
    }

    /**
     * The trace is passed to the survey sync manager, so it can attach its own metrics.
     */
    private suspend fun downloadSurveys(performanceTraceResult: PerformanceTrace): DownloadResult<Unit> {
        crashlytics.log("DownloadDataWorker.downloadSurveys start")

        val result = surveysSyncManager.sync(performanceTraceResult).let {
            when (it) {
                SurveysSyncResult.Success -> DownloadResult.Success(Unit)
                SurveysSyncResult.Retry -> DownloadResult.Retry
                SurveysSyncResult.Failure -> DownloadResult.Failure
            }
        }

        crashlytics.log("DownloadDataWorker.downloadSurveys end [result=$result]")

        return result
    }

    /**
     * Retry and Failure are matched as single values, while Success is matched by type because it
     * carries data.
     */
    private fun toWorkerResult(result: DownloadResult<*>): Result {
        return when (result) {
            is DownloadResult.Success -> Result.success()
            DownloadResult.Retry -> Result.retry()
            DownloadResult.Failure -> Result.failure()
        }
    }

    /**
     * Each cleaner call is wrapped in start and end log lines, so a crash log shows which cleanup
     * step was running.
     */
    private suspend fun cleanExercises(ids: List<String>) {
        crashlytics.log("DownloadDataWorker.cleanExercises start")
        exercisesCleaner.clean(ids)
        crashlytics.log("DownloadDataWorker.cleanExercises end")
    }

    private suspend fun cleanPrograms(ids: List<String>) {
        crashlytics.log("DownloadDataWorker.cleanPrograms start")
        programsCleaner.clean(ids)
        crashlytics.log("DownloadDataWorker.cleanPrograms end")
    }

    private suspend fun cleanVideos() {
        crashlytics.log("DownloadDataWorker.cleanVideos start")
        videosCleaner.clean()
        crashlytics.log("DownloadDataWorker.cleanVideos end")
    }

    /**
     * On success, the program returned by the manager becomes the data of the result. The end log
     * line records the mapped result.
     */
    private suspend fun downloadProgram(programId: String): DownloadResult<ApiProgram> {
        crashlytics.log("DownloadDataWorker.downloadProgram start [programId=$programId]")

        // The inner result is the manager's result and the outer one is the mapped DownloadResult.
        val result = when (val result = programsSyncManager.download(programId)) {
            is ProgramSyncResult.Success -> {
                crashlytics.log("DownloadDataWorker.downloadProgram and sync success [programId=$programId]")
                DownloadResult.Success(result.result)
            }

            ProgramSyncResult.Retry -> DownloadResult.Retry
            ProgramSyncResult.Failure -> DownloadResult.Failure
        }

        crashlytics.log("DownloadDataWorker.downloadProgram end [programId=$programId result=$result]")

        return result
    }

    /**
     * For an empty id list nothing is downloaded, no event is emitted and the result is Success
     * with an empty list.
     */
    private suspend fun downloadProgramsByIds(ids: List<String>): DownloadResult<List<ApiProgram>> {
        crashlytics.log("DownloadDataWorker downloadPrograms start [ids size=${ids.size}]")

        // Programs are downloaded one after another, in list order. A Retry or Failure does not
        // stop the loop.
        val downloadDataResults = ids.map { downloadProgram(it) }

        // Emits the pending download notification once at least one program was downloaded.
        if (
            downloadDataNotificationCache.pending &&
            downloadDataResults.any { it is DownloadResult.Success }
        ) {
            // The flag is cleared before the emit, so a later run does not notify again.
            downloadDataNotificationCache.pending = false
            downloadProgramNotifier.events.emit(Unit)
        }

        // Retry takes priority over Failure, so Success, Failure, Retry gives Retry. The else
        // branch is reached only when every element is Success, so the cast matches each element.
        val result = when {
            downloadDataResults.any { it is DownloadResult.Retry } -> DownloadResult.Retry
            downloadDataResults.any { it is DownloadResult.Failure } -> DownloadResult.Failure
            else -> DownloadResult.Success(downloadDataResults.map { (it as DownloadResult.Success).data })
        }

        crashlytics.log("DownloadDataWorker downloadPrograms end [ids size=${ids.size}]")

        return result
    }
}
