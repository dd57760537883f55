package com.valtarel.ui.media_player

import android.net.Uri
import android.webkit.URLUtil
import androidx.lifecycle.SavedStateHandle
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import fragmentbase.BaseViewModel
import w3.ExoPlayer

class MediaPlayerViewModel(
    savedStateHandle: SavedStateHandle,
    val player: ExoPlayer,
    private val httpSourceFactory: ProgressiveMediaSource.Factory,
    private val localSourceFactory: ProgressiveMediaSource.Factory,
) : BaseViewModel() {
    /**
     * Key is lowercase "uri", unlike the activity's "URI" extra.
     */
    private val uri = savedStateHandle.get<Uri>("uri")

    init {
        val mediaSource = if (URLUtil.isNetworkUrl(uri.toString())) {
            httpSourceFactory.createMediaSource(uri ?: Uri.EMPTY)
        } else {
            localSourceFactory.createMediaSource(uri ?: Uri.EMPTY)
        }

        player.setMediaSource(mediaSource)
    }

    override fun onCleared() {
        // The ViewModel owns the player, so it is released only here and not when the view goes.
        player.release()
    }
}
