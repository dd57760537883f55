/*
 * An intake video call screen that takes its call request from navigation arguments. It exposes
 * the request as callRequest and gives it to the view model during onCreate.
 */
package com.valtarel.ui.videocall

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.navArgs
import app.videocall.IntakeCallActivityArgs
import app.videocall.IntakeCallBaseActivity

class IntakeCallActivity : IntakeCallBaseActivity() {

    override val viewModel: IntakeCallViewModel by viewModels()
    val navArgs: IntakeCallActivityArgs by navArgs()

    /**
     * Reads the request from navArgs on every access instead of caching it.
     */
    override val callRequest: VideoCallRequest get() = navArgs.request

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.request = navArgs.request
    }

}
