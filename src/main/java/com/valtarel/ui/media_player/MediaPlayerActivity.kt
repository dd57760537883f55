/*
 * Plays one media item, named by the "URI" intent extra, in a full-screen window. onCreate sets
 * the window flags, builds an ExoPlayer and hands it to the layout's player view, then wraps the
 * URI in a progressive media source whose data source depends on the scheme, prepares it and
 * starts playback. onPause only stops playback and onDestroy releases the player, so the player
 * field must be built in onCreate before either of them runs.
 */
package com.valtarel.ui.media_player

import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.webkit.URLUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.lantalia.valtarel.nuffield.R
import fragmentbase.BaseActivity
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.binding.PlayerLayout
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

class MediaPlayerActivity : BaseActivity() {

    private lateinit var binding: PlayerLayout
    private lateinit var player: ExoPlayer
    private lateinit var mediaSource: MediaSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        super.onCreate(savedInstanceState)
        binding = PlayerLayout.inflate(layoutInflater).apply {
            setContentView(root)
        }

        with(SimpleExoPlayer.Builder(this).run {
            setTrackSelector(DefaultTrackSelector())
        }) {
            player = build()
        }

        binding.player.run {
            player = this@MediaPlayerActivity.player
        }

        // A missing extra gives null, whose string "null" is not a network URL, so it falls to the
        // local branch and is replaced there by Uri.EMPTY.
        val uri = intent.getParcelableExtra<Uri>("URI")

        if (URLUtil.isNetworkUrl(uri.toString())) {
            // this uri is http(s)
            val dataSourceFactory = DefaultHttpDataSourceFactory(
                Util.getUserAgent(
                    this,
                    getString(R.string.app_name)
                )
            )

            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                uri ?: Uri.EMPTY
            )
        } else {
            // Used for every URI without an http or https scheme, such as file or content URIs.
            val dataSourceFactory = DefaultDataSourceFactory(
                this,
                Util.getUserAgent(
                    this,
                    getString(R.string.app_name)
                )
            )

            mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                uri ?: Uri.EMPTY
            )
        }

        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.playWhenReady = false
    }

}
