/*
 * Builds, once each, the presence and call controllers for the intake client and the patient, all
 * driven by the app lifecycle flow. The intake controllers reach the session through a shared
 * SessionInfo, which is built from the intake and main session controllers. The Valtarel
 * controllers take SessionController directly.
 */
package com.valtarel.dagger.app

import app.intake.IntakeSessionInfo
import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.presence.call.IntakeCallController
import com.valtarel.presence.call.ValtarelCallController
import com.valtarel.presence.patient.IntakePresenceController
import com.valtarel.presence.patient.ValtarelPresenceController
import com.valtarel.ui.autointake.IntakeSessionController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import intake.SessionInfo
import javax.inject.Singleton

/** The patient's and the intake client's presence and the wait for its practitioner's call, in the Realtime Database. */
@Module
@InstallIn(SingletonComponent::class)
object PresenceModule {
    /**
     * As a singleton, this makes the intake presence and call controllers share one
     * IntakeSessionInfo.
     */
    @Provides
    @Singleton
    fun provideIntakeSessionInfo(intake: IntakeSessionController, session: SessionController): SessionInfo =
        IntakeSessionInfo(intake, session)

    /**
     * Uses the shared SessionInfo, so it sees the same session state as the intake call
     * controller.
     */
    @Provides
    @Singleton
    fun provideIntakePresenceController(info: SessionInfo, lifecycle: AppLifecycleFlow): IntakePresenceController =
        IntakePresenceController(info, lifecycle)

    /**
     * Built from SessionController directly, without going through SessionInfo.
     */
    @Provides
    @Singleton
    fun provideValtarelPresenceController(session: SessionController, lifecycle: AppLifecycleFlow): ValtarelPresenceController =
        ValtarelPresenceController(session, lifecycle)

    /**
     * Takes the same SessionInfo instance as the intake presence controller.
     */
    @Provides
    @Singleton
    fun provideIntakeCallController(info: SessionInfo, lifecycle: AppLifecycleFlow): IntakeCallController =
        IntakeCallController(info, lifecycle)

    /**
     * Takes the same session controller and lifecycle flow as the patient presence controller.
     */
    @Provides
    @Singleton
    fun provideValtarelCallController(session: SessionController, lifecycle: AppLifecycleFlow): ValtarelCallController =
        ValtarelCallController(session, lifecycle)
}
