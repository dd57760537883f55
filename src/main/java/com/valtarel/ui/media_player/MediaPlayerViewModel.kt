/*
 * Owns the ExoPlayer for the media player screen: it reads the "URI" argument, picks the injected
 * http or local source factory by scheme, prepares the player once in init and releases it in
 * onCleared. Playback is not started here.
 */
package com.valtarel.ui.media_player

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import dagger.hilt.android.lifecycle.HiltViewModel
import fragmentbase.BaseViewModel
import com.google.android.exoplayer2.ExoPlayer
import javax.inject.Inject
import javax.inject.Named

@HiltViewModel
class MediaPlayerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val player: ExoPlayer,
    @Named("http") private val httpSourceFactory: ProgressiveMediaSource.Factory,
    @Named("local") private val localSourceFactory: ProgressiveMediaSource.Factory,
) : BaseViewModel() {
    /** The "URI" argument, as the activity's extra. */
    private val uri = savedStateHandle.get<Uri>("URI")

    init {
        // A null URI turns into "null", which is not a network URL, so it takes the local factory
        // with Uri.EMPTY.
        val mediaSource = if (URLUtil.isNetworkUrl(uri.toString())) {
            httpSourceFactory.createMediaSource(uri ?: Uri.EMPTY)
        } else {
            localSourceFactory.createMediaSource(uri ?: Uri.EMPTY)
        }

        player.setMediaSource(mediaSource)
        player.prepare()
    }

    override fun onCleared() {
        player.release()
    }
}
