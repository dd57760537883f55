/*
 * Supplies the WorkerFactory that builds the app's five injected workers, matching on the class
 * name WorkManager passes in. Each dependency arrives as a Provider, so nothing is built until a
 * worker that needs it is created. Each get() on a @Singleton binding returns the shared instance.
 */
package com.valtarel.dagger.app

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.auth.DynamicGetApi
import app.exercise.repository.ExerciseDataSource
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.persistence.ProgramPersister
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.core.worker.DownloadProgramMediaWorkerKtx
import com.lantalia.valtarel.core.worker.DownloadProgramWork
import com.lantalia.valtarel.core.worker.UploadExerciseActionsWorkerKtx
import com.lantalia.valtarel.core.worker.UploadMessagesWorkerKtx
import com.lantalia.valtarel.core.worker.UploadSurveyWorkerKtx
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import exercise.ExerciseRepository
import javax.inject.Provider
import message.MessageRepository
import util.counter.CounterStore

/** The WorkerFactory the application hands to WorkManager; workers with injected dependencies are built here. */
@Module
@InstallIn(SingletonComponent::class)
object WorkerModule {
    /**
     * Unscoped, so each injection makes a new factory object, but the providers behind it resolve
     * to the same singletons.
     */
    @Provides
    fun provideWorkerFactory(
        db: Provider<AppDatabase>,
        api: Provider<ValtarelApi>,
        fileApi: Provider<DynamicGetApi>,
        persister: Provider<ProgramPersister>,
        fetchStatus: Provider<CounterStore>,
        exercises: Provider<ExerciseRepository>,
        media: Provider<ExerciseDataSource>,
        messages: Provider<MessageRepository>,
        session: Provider<SessionController>
    ): WorkerFactory = object : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? = when (workerClassName) {
            // Keys are fully qualified class names, so moving or renaming a worker class changes
            // the string it is matched by.
            DownloadProgramWork::class.java.name ->
                DownloadProgramWork(appContext, workerParameters, db.get(), api.get(), persister.get(), fetchStatus.get())
            DownloadProgramMediaWorkerKtx::class.java.name ->
                DownloadProgramMediaWorkerKtx(appContext, workerParameters, media.get(), fileApi.get())
            UploadExerciseActionsWorkerKtx::class.java.name ->
                UploadExerciseActionsWorkerKtx(appContext, workerParameters, exercises.get(), api.get(), db.get(), session.get())
            UploadMessagesWorkerKtx::class.java.name ->
                UploadMessagesWorkerKtx(appContext, workerParameters, messages.get(), api.get(), db.get())
            UploadSurveyWorkerKtx::class.java.name ->
                UploadSurveyWorkerKtx(appContext, workerParameters, api.get(), db.get())
            else -> null
        }
    }
}
