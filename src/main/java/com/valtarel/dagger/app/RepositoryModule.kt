/*
 * Hilt bindings in the singleton component that build the data layer from the database, the API
 * clients and the session controller. Persisters come first, then the repositories that take them,
 * then AutoSyncManager over the program, survey and message repositories. Every binding is
 * @Singleton, so each interface resolves to one shared instance, and that same instance reaches
 * the screens, the workers and the sync. Hilt orders construction from the parameter lists, so a
 * new constructor dependency only needs a parameter here and a binding somewhere in the graph.
 */
package com.valtarel.dagger.app

import android.content.Context
import android.content.SharedPreferences
import app.auth.DynamicGetApi
import app.devices.DevicesRepository
import app.exercise.repository.ExerciseDataSource
import app.repository.DataRepository
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import com.lantalia.valtarel.core.db.AppDatabase
import com.lantalia.valtarel.core.network.ValtarelApi
import com.lantalia.valtarel.core.repository.AutoSyncManager
import com.lantalia.valtarel.core.repository.attachment.EducationalAttachmentRepositoryImpl
import com.lantalia.valtarel.core.repository.exercise.ExerciseRepositoryImpl
import com.lantalia.valtarel.core.repository.message.MessageRepositoryImpl
import com.lantalia.valtarel.core.repository.persistence.MessagePersister
import com.lantalia.valtarel.core.repository.persistence.ProgramPersister
import com.lantalia.valtarel.core.repository.persistence.SurveyPersister
import com.lantalia.valtarel.core.repository.program.ProgramRepositoryImpl
import com.lantalia.valtarel.core.repository.survey.SurveyRepositoryImpl
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.preferences.PreferenceController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import data.intake.IntakeRepository
import educontent.EduContentRepository
import exercise.ExerciseRepository
import javax.inject.Singleton
import bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import message.MessageRepository
import util.counter.CounterStore

/**
 * The repositories (programmes, exercises, educational content, messages, surveys, provider presence), the persisters
 * that store what they fetch, and the auto-sync that drives them.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * Wraps the one SharedPreferences bound in SessionModule, so the program repository and
     * PreferenceController read the session's store, but as flows.
     */
    @Provides
    @Singleton
    fun provideFlowSharedPreferences(preferences: SharedPreferences): FlowSharedPreferences =
        FlowSharedPreferences(preferences)

    /**
     * The CounterStore here is the same singleton that SessionController and DownloadProgramWork
     * receive, so all three share its state.
     */
    @Provides
    @Singleton
    fun provideProgramPersister(db: AppDatabase, fetchStatus: CounterStore): ProgramPersister =
        ProgramPersister(db, fetchStatus)

    @Provides
    @Singleton
    fun provideMessagePersister(db: AppDatabase): MessagePersister = MessagePersister(db)

    @Provides
    @Singleton
    fun provideSurveyPersister(db: AppDatabase): SurveyPersister = SurveyPersister(db)

    /**
     * Binds DataRepository to ProgramRepositoryImpl; this one instance is what AutoSyncManager
     * receives and what BulkCompleteDialog injects.
     */
    @Provides
    @Singleton
    fun provideProgramRepository(
        db: AppDatabase,
        api: ValtarelApi,
        persister: ProgramPersister,
        preferences: FlowSharedPreferences,
        session: SessionController,
        @ApplicationContext context: Context
    ): DataRepository = ProgramRepositoryImpl(db, api, persister, preferences, session, context)

    @Provides
    @Singleton
    fun provideExerciseRepository(@ApplicationContext context: Context, db: AppDatabase): ExerciseRepository =
        ExerciseRepositoryImpl(context, db)

    /**
     * Two types share the short name ExerciseRepository. This one, in app.exercise.repository, is
     * written out in full because the import already takes the short name for the type bound
     * above. The media download worker receives this binding.
     */
    @Provides
    @Singleton
    fun provideExerciseDataSource(db: AppDatabase): ExerciseDataSource =
        app.exercise.repository.ExerciseRepository(db)

    @Provides
    @Singleton
    fun provideEduContentRepository(
        db: AppDatabase,
        fileClient: DynamicGetApi,
        @ApplicationContext context: Context
    ): EduContentRepository = EducationalAttachmentRepositoryImpl(db, fileClient, context)

    @Provides
    @Singleton
    fun provideMessageRepository(
        @ApplicationContext context: Context,
        db: AppDatabase,
        api: ValtarelApi,
        persister: MessagePersister,
        session: SessionController
    ): MessageRepository = MessageRepositoryImpl(context, db, api, persister, session)

    @Provides
    @Singleton
    fun provideSurveyRepository(
        @ApplicationContext context: Context,
        db: AppDatabase,
        api: ValtarelApi,
        persister: SurveyPersister,
        session: SessionController
    ): IntakeRepository = SurveyRepositoryImpl(context, db, api, persister, session)

    @Provides
    @Singleton
    fun provideDevicesRepository(session: SessionController, appLifecycleFlow: AppLifecycleFlow): DevicesRepository =
        DevicesRepository(session, appLifecycleFlow)

    /**
     * Takes the very singletons the screens read from, so the sync drives the same repository
     * instances.
     */
    @Provides
    @Singleton
    fun provideAutoSyncManager(
        session: SessionController,
        programRepository: DataRepository,
        surveyRepository: IntakeRepository,
        messageRepository: MessageRepository
    ): AutoSyncManager = AutoSyncManager(session, programRepository, surveyRepository, messageRepository)

    /**
     * Given GlobalScope and Dispatchers.IO rather than a screen's scope, so work it starts is not
     * cancelled when a screen goes away.
     */
    @Provides
    @Singleton
    fun providePreferenceController(
        @ApplicationContext context: Context,
        session: SessionController,
        preferences: FlowSharedPreferences,
        bus: EventBus
    ): PreferenceController = PreferenceController(context, session, preferences, bus, GlobalScope, Dispatchers.IO)
}
