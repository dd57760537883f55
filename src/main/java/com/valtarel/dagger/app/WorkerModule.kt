package com.valtarel.dagger.app

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The WorkerFactory the application hands to WorkManager; workers with injected dependencies are built here. */
@Module
@InstallIn(SingletonComponent::class)
object WorkerModule {
    @Provides
    fun provideWorkerFactory(): WorkerFactory = object : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? = null
    }
}
