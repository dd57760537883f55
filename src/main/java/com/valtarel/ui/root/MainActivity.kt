package com.valtarel.ui.root

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.events.EventChannelFactory
import bus.EventBus
import com.lantalia.valtarel.core.session.SessionController
import com.lantalia.valtarel.nuffield.R
import com.lantalia.valtarel.nuffield.databinding.ActivityMainBinding
import dagger.hilt.android.AndroidEntryPoint
import events.ResultsEvent
import events.SessionExpiredEvent
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lantalia.valtarel.core.network.ValtarelApi
import com.valtarel.presence.call.ConferenceInfo
import com.valtarel.presence.call.ValtarelCallController
import com.valtarel.ui.videocall.VideoCallActivity
import com.valtarel.ui.videocall.VideoCallRequest
import kotlinx.coroutines.flow.filter
import app.messages.unreadMessages
import com.fredporciuncula.flow.preferences.FlowSharedPreferences
import kotlinx.coroutines.flow.map
import main.MainActivityObserver
import message.MessageRepository
import kotlinx.coroutines.launch
import javax.inject.Inject
import main.MainDestinationListener
import relay.Relay

/** The one activity: hosts the navigation graph and the bottom navigation. */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var sessionController: SessionController

    @Inject
    lateinit var bus: EventBus

    @Inject
    lateinit var messageRepository: MessageRepository

    @Inject
    lateinit var preferences: FlowSharedPreferences

    @Inject
    lateinit var callController: ValtarelCallController

    @Inject
    lateinit var valtarelApi: ValtarelApi

    lateinit var binding: ActivityMainBinding
    lateinit var viewState: ViewState

    /** What the destination listener reads: the session, and the relay told when the bottom navigation shows. */
    class ViewState(val session: SessionController) {
        val bottomNavVisible: Relay<Boolean> = EventChannelFactory.create(extraBufferCapacity = 1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewState = ViewState(sessionController)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        navController.addOnDestinationChangedListener(MainDestinationListener(this))
        binding.bottomNav.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId, null,
                NavOptions.Builder().setLaunchSingleTop(true).setPopUpTo(R.id.today, false).build())
            true
        }
        // A tap on the current tab tells its screen (scroll back to the start).
        binding.bottomNav.setOnItemReselectedListener { item -> bus.post(ResultsEvent(item.itemId)) }
        // The messages tab shows a badge while a practitioner's message is unread.
        unreadMessages(messageRepository, preferences).map { it.isNotEmpty() }.asLiveData()
            .observe(this, MainActivityObserver(this, 0))
        // A patient call refused for an expired or revoked session brings up the re-login sheet.
        lifecycleScope.launch {
            bus.listen<SessionExpiredEvent> { if (navController.currentDestination?.id != R.id.reauth) navController.navigate(R.id.reauth) }
        }
        // A practitioner's call (a conference key on the patient's conf node) brings up the call screen, with the
        // caller and the consent that the practice asks for.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                callController.eventFlow.filter { it.status == ConferenceInfo.Status.LIVE }.collect { info ->
                    val details = try { valtarelApi.getConsent(info.callId ?: 0L) } catch (e: Exception) { return@collect }
                    startActivity(Intent(this@MainActivity, VideoCallActivity::class.java).putExtra("request",
                        VideoCallRequest(info.conferenceKey!!, details.caller, details.consent.required, details.consent.text)))
                }
            }
        }
    }

    fun currentCrashHandler(): ViewState? = viewState

    /** Shows the bottom navigation in full-screen mode, hides it otherwise (while the keyboard is up). */
    fun rawSetFullScreen(fullScreen: Boolean) {
        binding.bottomNav.visibility = if (fullScreen) View.VISIBLE else View.GONE
    }

    fun hideKeyboard() {
        val view = currentFocus ?: binding.root
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
