/*
 * Shows the player held by MediaPlayerViewModel in the player layout, with playback controls that
 * stay up until they time out. The view model is scoped to the media_player_fragment navigation
 * graph, so the player survives view recreation, while binding only lives from onCreateView to
 * onDestroyView.
 */
package com.valtarel.ui.media_player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.navGraphViewModels
import com.lantalia.valtarel.nuffield.R
import app.binding.PlayerLayout
import dagger.hilt.android.AndroidEntryPoint
import fragmentbase.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class MediaPlayerFragment : Hilt_MediaPlayerFragment() {

    private val viewModel: MediaPlayerViewModel by navGraphViewModels(R.id.media_player_fragment) {
        defaultViewModelProviderFactory
    }

    private var binding: PlayerLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        PlayerLayout.inflate(inflater, container, false).apply {
            binding = this
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player and drops the view reference so the destroyed view is not held.
        binding?.player?.player = null
        binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Relies on onCreateView having set binding; the controls show automatically, are not
        // hidden by taps and hide after three seconds.
        binding!!.player.run {
            player = viewModel.player
            setControllerHideOnTouch(false)
            setControllerAutoShow(true)
            setControllerShowTimeoutMs(3000)
        }
    }
}
