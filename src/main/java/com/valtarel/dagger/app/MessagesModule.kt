/*
 * Supplies the message update controller and its relay to the app graph. The controller is built
 * once from the session and the app lifecycle, and the relay provider only reads from it.
 */
package com.valtarel.dagger.app

import com.lantalia.valtarel.core.session.AppLifecycleFlow
import com.lantalia.valtarel.core.session.SessionController
import com.valtarel.presence.message.MessageUpdateController
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import listeners.MessageEvent
import relay.Relay

/** The live message updates: one controller, whose updates are the relay the messages screen gets. */
@Module
@InstallIn(SingletonComponent::class)
object MessagesModule {
    /**
     * As a singleton, one controller serves every injection site.
     */
    @Provides
    @Singleton
    fun provideMessageUpdateController(session: SessionController, lifecycle: AppLifecycleFlow): MessageUpdateController =
        MessageUpdateController(session, lifecycle)

    /**
     * Though unscoped, this reads updates from the single controller, so each injection gets that
     * controller's relay rather than a stream of its own.
     */
    @Provides
    fun provideMessageUpdates(controller: MessageUpdateController): Relay<MessageEvent> = controller.updates
}
