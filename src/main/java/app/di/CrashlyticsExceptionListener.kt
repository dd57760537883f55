/*
 * Forwards exceptions reported through the SDK's ExceptionListener to Firebase Crashlytics. It
 * builds an ExceptionEvent from the throwable, the current time and the current thread. That event
 * is wrapped in an ExceptionRecordTask, and the task is submitted to the executor of the
 * Crashlytics reporting context.
 */
package app.di

import android.util.Log
import com.calvofen.sdk.exceptions.ExceptionListener
import crashlytics.CrashReportingContext
import crashlytics.ExceptionEvent
import crashlytics.ExceptionRecordTask
import crashlytics.ReportExecutor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date
import java.util.Objects

object CrashlyticsExceptionListener : ExceptionListener {
    override fun onException(throwable: Throwable) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (throwable == null) {
            Log.w("FirebaseCrashlytics", "A null value was passed to recordException. Ignoring.", null)
            return
        }

        val reportingCoordinator: CrashReportingContext = crashlytics.core.reportingContext
        // The thread and the date are captured now, before the task is queued, so the record
        // describes where and when the exception was reported, not when the executor runs it.
        val workerThread: Thread = Thread.currentThread()
        Objects.requireNonNull(reportingCoordinator)
        val currentDate = Date()

        val executor: ReportExecutor = reportingCoordinator.executor
        val reportBuilder = ExceptionEvent(reportingCoordinator, currentDate, throwable, workerThread)
        val task = ExceptionRecordTask(executor, reportBuilder)


        // Submitting to the reporting executor keeps record writing in the order Crashlytics
        // processes its other reports.
        executor.submit(task)
    }
}
