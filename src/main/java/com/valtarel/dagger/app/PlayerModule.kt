/*
 * Provides a player and two media source factories to view models through Hilt.
 */
package com.valtarel.dagger.app

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

/** The video player of a screen's view model (released with it) and its sources: over http, or a downloaded file. */
@Module
@InstallIn(ViewModelComponent::class)
object PlayerModule {
    /**
     * Unscoped, so each request for a SimpleExoPlayer in a view model's graph builds a separate
     * player.
     */
    @Provides
    fun providePlayer(@ApplicationContext context: Context): SimpleExoPlayer = SimpleExoPlayer.Builder(context).build()

    /**
     * Asking for ExoPlayer goes through providePlayer, so a class taking both types gets two
     * distinct players.
     */
    @Provides
    fun provideExoPlayer(player: SimpleExoPlayer): ExoPlayer = player

    /**
     * Injection sites choose a factory by this name; this one reads media over HTTP.
     */
    @Provides
    @Named("http")
    fun provideHttpSourceFactory() = ProgressiveMediaSource.Factory(DefaultHttpDataSource.Factory())

    /**
     * Reads media from local files.
     */
    @Provides
    @Named("local")
    fun provideLocalSourceFactory() = ProgressiveMediaSource.Factory(FileDataSource.Factory())
}
