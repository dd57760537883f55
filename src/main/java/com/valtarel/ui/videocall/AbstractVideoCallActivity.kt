/*
 * Drives the screen of a running video call. The view model's status stream moves the UI through
 * consent, permissions, ringing, starting, started and ended states. SDK events for streams,
 * shared video presentations and participants reach the onEvent methods, which are registered
 * between onResume and onPause. Stream events, configuration changes and the STARTED status all
 * lead to updateVideoViews, the first two through a debounced shared flow. That method attaches
 * the local camera to the patient container and remote streams to the single VideoView in the
 * provider container. The ringtone plays only until STARTING; after that, onStart and onStop
 * restart the video and mute the audio instead.
 */
package com.valtarel.ui.videocall

import android.Manifest
import android.content.res.Configuration
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.invisible
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import com.calvofen.CalvofenSDK
import com.calvofen.android.media.stream.MediaStreamType
import com.calvofen.sdk.events.v2.StreamAddedEvent
import com.calvofen.sdk.events.v2.StreamRemovedEvent
import com.calvofen.sdk.events.v2.StreamUpdatedEvent
import com.calvofen.sdk.json.ParticipantUpdated
import com.calvofen.sdk.json.VideoPresentationPaused
import com.calvofen.sdk.json.VideoPresentationPlay
import com.calvofen.sdk.json.VideoPresentationSeek
import com.calvofen.sdk.json.VideoPresentationStarted
import com.calvofen.sdk.json.VideoPresentationStopped
import com.calvofen.sdk.views.VideoView

import com.lantalia.valtarel.nuffield.databinding.RfActivityVideoCallRunningBinding
import com.karumi.dexter.Dexter
import com.squareup.picasso.Picasso
import app.intake2.ActionClickListener
import app.videocall.AbstractVideoCallBaseActivity
import app.videocall.ConsentDialog
import app.videocall.VideoCallPermissionListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AbstractVideoCallActivity : AbstractVideoCallBaseActivity(), ConsentDialog.ConsentListener {

    abstract val viewModel: AbstractVideoCallViewModel
    abstract val callRequest: VideoCallRequest

    /**
     * Carries only a refresh signal. The collector set up in onCreate debounces it by 200 ms, so a
     * burst of stream events inside that window leads to one updateVideoViews call.
     */
    private var streamUpdates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The emit is launched in lifecycleScope so main-thread callers never suspend. Once the
     * activity is destroyed, the scope is cancelled and further signals are dropped.
     */
    private fun emitStreamUpdate() {
        lifecycleScope.launch {
            streamUpdates.emit(Unit)
        }
    }

    protected lateinit var binding: RfActivityVideoCallRunningBinding

    /**
     * Built on first access, normally when a presentation starts.
     */
    private val exoPlayer by lazy { SimpleExoPlayer.Builder(this).build() }

    /**
     * Assigned in onCreate. onStart, onStop and onDestroy all rely on it being set.
     */
    private lateinit var ringtone: MediaPlayer

    /**
     * Remembers the mute toggle so that onStart can restore it after onStop has forced mute(true).
     */
    private var muted: Boolean = false
    /**
     * Set and cleared by the presentation start and stop events. onConfigurationChanged reads it
     * to show the player again.
     */
    private var presentationActive = false

    /**
     * Read only by updateVideoViews: when true, the practice logo appears while no remote camera
     * stream and no screen share is attached.
     */
    private var showLogoWhenIdle: Boolean = false
    /**
     * When true, STARTED enables the camera toggle and starts local video, and onStart restarts
     * the video unless the camera toggle is checked.
     */
    private var autoStartVideo: Boolean = true
    /**
     * Stays true until the STARTING status. It decides whether onStart and onStop handle the
     * ringtone or the video and mute state.
     */
    private var ringing: Boolean = true

    /**
     * Always reads child 0 of the provider container. onConfigurationChanged replaces that child,
     * so a reference taken before a configuration change must not be kept.
     */
    private val mainVideoView: VideoView
        get() = (binding.providerContainer.getChildAt(0) as VideoView)

    /**
     * The toggle stays disabled while the request is pending, which blocks repeated taps. It is
     * re-enabled, together with the mute toggle, when the request succeeds; on failure only the
     * camera toggle is re-enabled and shows the camera as off.
     */
    private fun startVideo() {
        binding.cameraToggle.isEnabled = false
        CalvofenSDK.conference().startVideo().then {
            // lifecycleScope dispatches on the main thread, so the view changes run there whatever
            // thread runs the SDK callback.
            lifecycleScope.launch {
                binding.cameraToggle.isEnabled = true
                binding.muteToggle.isEnabled = true
                binding.patientContainer.visibility = View.VISIBLE
            }
        }.error {
            lifecycleScope.launch {
                binding.cameraToggle.isEnabled = true
                binding.cameraToggle.isChecked = true
            }
        }
    }

    /**
     * Disables both toggles until the request settles. On success, mute stays disabled and the
     * local preview is hidden. On failure, the camera toggle is unchecked, meaning the camera is
     * still on, and mute is re-enabled.
     */
    private fun stopVideo() {
        binding.cameraToggle.isEnabled = false
        binding.muteToggle.isEnabled = false
        CalvofenSDK.conference().stopVideo().then {
            lifecycleScope.launch {
                binding.cameraToggle.isEnabled = true
                binding.muteToggle.isEnabled = false
                binding.patientContainer.visibility = View.INVISIBLE
            }
        }.error {
            lifecycleScope.launch {
                binding.cameraToggle.isEnabled = true
                binding.cameraToggle.isChecked = false
                binding.muteToggle.isEnabled = true
            }
        }
    }

    /**
     * Rebuilds both video areas from the SDK's current participant list. The local participant's
     * streams go to the patient container and every other participant's go to mainVideoView.
     */
    private fun updateVideoViews() {
        // Hide the main video view; it is shown again below once a stream is attached to it.
        mainVideoView.visibility = View.INVISIBLE
        // Becomes true once a remote camera stream or any participant's screen share is attached.
        // It decides whether the logo is shown.
        var remotePeerStreaming = false
        for (participant in CalvofenSDK.conference().participants) {
            val isLocalUser = participant.id == CalvofenSDK.session().participantId
            val videoStream = participant.streamsHandler().getFirst(MediaStreamType.Camera)
            val screenShareMediaStream =
                participant.streamsHandler().getFirst(MediaStreamType.ScreenShare)
            val container =
                if (isLocalUser) {
                    binding.patientContainer
                } else {
                    mainVideoView
                }
            // A stream without video tracks counts as absent. The container is then left as it
            // was, so mainVideoView stays hidden from the step above.
            if (videoStream != null && videoStream.videoTracks().isNotEmpty()) {
                container.visibility = View.VISIBLE
                container.attach(participant.id!!, videoStream)
                if(isLocalUser) {
                    container.renderer.setMirror(true)
                } else {
                    // Portrait fills the view and landscape fits the whole frame. Any other
                    // orientation value leaves the scaling unchanged.
                    when(resources.configuration.orientation) {
                        Configuration.ORIENTATION_PORTRAIT -> {
                            container.setVideoFill()
                        }
                        Configuration.ORIENTATION_LANDSCAPE -> {
                            container.setVideoFit()
                        }
                    }
                    remotePeerStreaming = true
                }
            }
            // The screen share is attached after the camera stream to the same container and is
            // always fitted, so the whole shared screen stays visible in either orientation.
            if (screenShareMediaStream != null && screenShareMediaStream.videoTracks().isNotEmpty()) {
                container.visibility = View.VISIBLE
                container.attach(participant.id!!, screenShareMediaStream)
                container.setVideoFit()
                remotePeerStreaming = true

            }
        }
        // For example, with no remote streams and showLogoWhenIdle false, the logo is made
        // invisible.
        if (!remotePeerStreaming && showLogoWhenIdle) {
            binding.practiceLogo.show()
        } else {
            binding.practiceLogo.invisible()
        }
    }

    /**
     * The ConsentDialog shown on CONSENT reports back here, and the answer goes to the view model.
     */
    override fun onAccept() {
        viewModel.submitConsent(true)
    }

    override fun onDecline() {
        viewModel.submitConsent(false)
    }

    /**
     * During a call, constraints are re-cloned from the layout resource so that the layout for the
     * new configuration applies without recreating the activity. The provider VideoView is then
     * replaced and refreshed at once, and a debounced refresh follows 200 ms later.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when(viewModel.status) {
            AbstractVideoCallViewModel.Status.STARTED -> {
                 val constraintSet = ConstraintSet()
                constraintSet.clone(this, R.layout.rf_activity_video_call_running)
                constraintSet.applyTo(binding.rootLayout)
            }
            else-> {
                binding.practiceLogo.invisible()
            }
        }
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                mainVideoView.setVideoFit()
            }
            else -> {
                mainVideoView.setVideoFill()
            }
        }
        emitStreamUpdate()
        // Must come before removeAllViews: the mainVideoView getter reads child 0, and on an empty
        // container the cast would fail.
        mainVideoView.release()
        binding.providerContainer.removeAllViews()
        binding.providerContainer.addView(VideoView(this@AbstractVideoCallActivity))
        // Runs after addView, so the getter now returns the new view and the remote stream is
        // attached to it.
        updateVideoViews()
        if (presentationActive) {
            binding.playerView.visibility = View.VISIBLE
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding must be set before any other use, because every callback and lifecycle method
        // reads it.
        binding = RfActivityVideoCallRunningBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.rootLayout)

        // Setup Ringtone
        ringtone = MediaPlayer.create(this, R.raw.video_call_ringtone)
        // Loops until STARTING stops it or onStop stops it while still ringing.
        ringtone.isLooping = true

        binding.callerName.text = callRequest.callerName
        binding.patientContainer.setCornerRadius(10f)

        // Set up the buttons
        binding.acceptCallButton.setOnClickListener { viewModel.acceptCall() }
        binding.endCallButton.setOnClickListener { viewModel.endCall() }
        binding.declineCallButton.setOnClickListener { viewModel.closeVideoCall() }
        // A checked mute toggle means muted. The value is also stored so that onStart can restore
        // it.
        binding.muteToggle.setOnClickListener{
            muted = binding.muteToggle.isChecked
            CalvofenSDK.conference().mute(muted)
        }
        // A checked camera toggle means the camera is off: the preview is removed from the layout
        // and video is stopped. Unchecking it shows the preview and starts the video again.
        binding.cameraToggle.setOnClickListener{
            if(binding.cameraToggle.isChecked) {
                binding.patientContainer.gone()
                stopVideo()
            } else {
                binding.patientContainer.show()
                startVideo()
            }
        }
        // Same convention as the camera toggle (checked means video off), but the patient
        // container is left untouched.
        binding.videoToggle.setOnClickListener{
            if(binding.videoToggle.isChecked) {
                stopVideo()
            } else {
                startVideo()
            }
        }
        binding.closeButton.setOnClickListener { finishAndRemoveTask() }
        binding.aspectRatioToggle.setOnClickListener(ActionClickListener(binding))

        viewModel.practiceLogo.observe(this) { uri -> Picasso.get().load(uri).into(binding.practiceLogo) }
        viewModel.statusLiveData.asLiveData().observe(this) { status ->
            if (status == null) {
                // Null statuses are ignored, so the UI keeps its last state.
                return@observe
            }
            when (status) {
                AbstractVideoCallViewModel.Status.CONSENT -> {
                    // The consent text is passed under the "TEXT" argument key.
                    ConsentDialog().apply { arguments = bundleOf("TEXT" to callRequest.consentText) }
                        .show(supportFragmentManager, null)
                }
                AbstractVideoCallViewModel.Status.PERMISSIONS -> {
                    // Camera and microphone permissions are checked together, and
                    // VideoCallPermissionListener handles the result.
                    Dexter.withContext(this).withPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .withListener(VideoCallPermissionListener(this)).check()
                }
                AbstractVideoCallViewModel.Status.STARTING -> {
                    // Clearing ringing here switches onStart and onStop from ringtone handling to
                    // video and mute handling for the rest of the call.
                    ringing = false
                    ringtone.stop()
                    binding.progress.show()
                    binding.caption.invisible()
                    binding.group.invisible()
                    binding.callEndedCaption.invisible()

                    // Initialise buttons
                    binding.cameraToggle.isChecked = false
                    binding.muteToggle.isChecked = false
                    binding.videoToggle.isChecked = false
                    binding.muteToggle.isEnabled = false
                    binding.cameraToggle.isEnabled = false
                    binding.videoToggle.isEnabled = false
                }
                AbstractVideoCallViewModel.Status.STARTED-> {
                    binding.progress.hide()
                    binding.muteToggle.isEnabled = true
                    // Enabled only when video starts automatically. startVideo then disables it
                    // again until the SDK replies.
                    binding.cameraToggle.isEnabled = autoStartVideo == true
                    if (autoStartVideo) {
                        binding.patientContainer.show()
                        startVideo()
                    } else {
                        binding.patientContainer.invisible()
                    }
                    // Stays hidden until updateVideoViews attaches a remote stream to it.
                    mainVideoView.invisible()
                }
                AbstractVideoCallViewModel.Status.ENDED, AbstractVideoCallViewModel.Status.TERMINATED -> {
                    binding.playerView.gone()
                    binding.progress.hide()
                    binding.caption.invisible()
                    binding.callEndedCaption.show()
                    binding.group.invisible()
                    binding.practiceLogo.show()
                    mainVideoView.invisible()
                    binding.patientContainer.invisible()
                    stopVideo()

                        // Closes the screen 2000 ms after the call ends. If the activity is
                        // destroyed first, lifecycleScope cancellation skips this step.
                        lifecycleScope.launch {
                            delay(2000L)
                            finishAndRemoveTask()
                        }
                }
                else -> {
                }
            }
        }

        // Render participant streams
        viewModel.statusLiveData.asLiveData().observe(this) { status ->
            if (status != AbstractVideoCallViewModel.Status.STARTED) return@observe
            // A separate observer refreshes the streams straight away on STARTED, without the 200
            // ms debounce.
            updateVideoViews()
        }

        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        streamUpdates.debounce(200L).onEach {
            withContext(Dispatchers.Main) {
                updateVideoViews()
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Frees both video renderers, the presentation player and the ringtone player.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainVideoView.release()
        binding.patientContainer.release()
        exoPlayer.release()
        ringtone.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StreamAddedEvent) {
        // Stream add, update and remove events only signal a refresh. The debounce folds bursts of
        // them together.
        emitStreamUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StreamUpdatedEvent) {
        emitStreamUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StreamRemovedEvent) {
        emitStreamUpdate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPresentationStarted) {
        // Builds a progressive HTTP source from the event URL, with a user agent made from the
        // SDK's app_name string. Playback waits for a VideoPresentationPlay event to set
        // playWhenReady, and the controller is hidden so only remote events drive the player.
        val url: String = event.url
        val userAgent: String = Util.getUserAgent(this, getString(com.calvofen.sdk.R.string.app_name))
        val defaultHttpDataSourceFactory = DefaultHttpDataSourceFactory(userAgent)

        val mediaFactory = ProgressiveMediaSource.Factory(defaultHttpDataSourceFactory)
        val mediaSource: ProgressiveMediaSource = mediaFactory.createMediaSource(Uri.parse(url))

        presentationActive = true
        exoPlayer.prepare(mediaSource)
        binding.playerView.player = exoPlayer

        binding.playerView.show()
        binding.playerView.useController = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPresentationPlay) {
        exoPlayer.playWhenReady = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPresentationPaused) {
        exoPlayer.playWhenReady = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPresentationStopped) {
        // Pauses rather than releases, so the player can be prepared again by the next
        // presentation.
        presentationActive = false
        exoPlayer.playWhenReady = false

        binding.playerView.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VideoPresentationSeek) {
        // Seeks within the current window to the event's timestamp, which ExoPlayer takes as a
        // position in milliseconds.
        exoPlayer.seekTo(exoPlayer.currentWindowIndex, event.timestamp)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ParticipantUpdated) {
        // Another participant left the call
        if (event.participantId != CalvofenSDK.session().participantId) {
            when(event.status) {
                "LEFT" -> {
                    viewModel.endCall()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the register call in onResume, so the onEvent methods receive events only
        // while the activity is resumed.
        CalvofenSDK.instance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        CalvofenSDK.instance().register(this)
    }

    override fun onStart() {
        super.onStart()
        // Before STARTING, this only resumes the ringtone. Later, it restarts video if it starts
        // automatically and the camera toggle is unchecked, then restores the saved mute state.
        if(ringing) ringtone.start() else {
            if(autoStartVideo && !binding.cameraToggle.isChecked) startVideo()
            CalvofenSDK.conference().mute(muted)
        }
    }

    override fun onStop() {
        super.onStop()
        // After ringing, video is stopped unless this stop is part of a configuration change. The
        // microphone is always muted while the activity is stopped.
        if (ringing) ringtone.stop() else {
            if (!isChangingConfigurations) {
                stopVideo()
            }
            CalvofenSDK.conference().mute(true)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The immersive flags are reapplied each time the window regains focus.
        if (hasFocus) {
            // Enter immersive full-screen mode
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    // Back navigation is ignored during a call
    override fun onBackPressed() {

    }
}
