/*
 * Activity hosting a video call that reads its VideoCallRequest from navigation arguments. It
 * hands the request to the CallViewModel right after the base onCreate has run.
 */
package com.valtarel.ui.videocall

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.navArgs
import app.videocall.VideoCallActivityArgs
import app.videocall.VideoCallBaseActivity

class VideoCallActivity : VideoCallBaseActivity() {

    override val viewModel: CallViewModel by viewModels<CallViewModel>()
    private val args by navArgs<VideoCallActivityArgs>()

    override val callRequest: VideoCallRequest
        get() = args.request

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.request = callRequest
    }
}
