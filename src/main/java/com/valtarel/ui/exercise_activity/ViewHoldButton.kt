/*
 * Implements a hold-timer control: a ConstraintLayout that inflates a counter and two icon
 * buttons, counts a hold time down once per second and plays a ping when it ends. The view is its
 * own LifecycleOwner, moving to STARTED on attach and STOPPED on detach, and the countdown is a
 * ticker flow launched in that lifecycle's scope. Clicks on the hold icon go through
 * onButtonClick, which starts, resumes or pauses the hold, while the stop icon returns to the idle
 * state. isStarted, isRunning, elapsedMillis and time are shared by the click handler, the ticker
 * and the saved-state parcel.
 */
package com.valtarel.ui.exercise_activity

import android.animation.LayoutTransition
import android.content.Context
import android.media.MediaPlayer
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.lantalia.valtarel.nuffield.databinding.RfViewHoldButtonBinding
import com.lantalia.valtarel.core.util.gone
import com.lantalia.valtarel.core.util.show
import com.lantalia.valtarel.nuffield.R
import org.joda.time.format.DateTimeFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import org.joda.time.Duration

class ViewHoldButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)
    /**
     * Mirrors isRunning for outside collectors, so it must only be changed through setRunning.
     */
    val runningFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private var isStarted = false
    private var isRunning = false

    /**
     * Grows by one per ticker tick, i.e. once per second, so it is in the same unit as time.
     */
    private var elapsedMillis: Long = ZERO_TIME.toLong()
    /**
     * Hold length in ticks; with the default of 10 the counter starts at 00:10.
     */
    var time: Long = 10
    var job: Job? = null
    private val pingPlayer: MediaPlayer

    /**
     * Keeps the private flag and the public flow in step.
     */
    private fun setRunning(running: Boolean) {
        this.isRunning = running
        runningFlow.value = running
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private lateinit var binding: RfViewHoldButtonBinding

    init {
        pingPlayer = MediaPlayer.create(context, R.raw.ping)
        DateTimeFormat.forPattern("HH:mm:ss")
        layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }
        LayoutInflater.from(context).inflate(R.layout.rf_view_hold_button, this)
        // Views are looked up by hand and the binding is built from them; a layout missing any of
        // the three IDs fails here with the resource name in the message.
        val counterView = findViewById<TextView>(R.id.counter)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.counter))
        val holdIconView = findViewById<ImageButton>(R.id.hold_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.hold_icon))
        val stopIconView = findViewById<ImageButton>(R.id.stop_icon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stop_icon))

        binding = RfViewHoldButtonBinding(
            this,
            counterView,
            holdIconView,
            stopIconView
        )
        setBackgroundResource(R.drawable.rf_bg_hold_button_activated)
        (binding.holdIcon as ImageButton).setOnClickListener { onButtonClick(this, it) }
        (binding.stopIcon as ImageButton).setOnClickListener {
            stopTimer()
        }
        isSaveEnabled = true
    }

    fun showStartState() {
        (binding.counter as TextView).show()
        (binding.stopIcon as ImageButton).gone()
        (binding.holdIcon as ImageButton).setImageResource(R.drawable.baseline_play_arrow_24)
        // Marks the hold as begun, which onButtonClick uses to choose resume or pause instead of a
        // fresh start.
        isStarted = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Resume a hold whose ticker was cancelled when the view was detached.
        if (isRunning && job == null) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        // Running state is kept so the ticker starts again on the next attach.
        job?.cancel()
        job = null
        super.onDetachedFromWindow()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Restores the fields before redrawing, because showStartState and updateCounter read them; a
     * hold saved while running is restarted at once.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is HoldButtonState) {
            super.onRestoreInstanceState(state.superState)

            elapsedMillis= state.savedElapsedMillis
            time = state.savedTime
            isStarted = state.savedStarted
            setRunning(state.savedRunning)
            if (isStarted) {
                showStartState()
                updateCounter()
                if (isRunning) {
                    startTimer()
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Saved fields are bundled with the superclass state so the superclass state can be handed
     * back in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return HoldButtonState(
            superState,
            elapsedMillis,
            time,
            isStarted,
            isRunning
        )
    }

    /**
     * Parcel form of the timer state.
     */
    class HoldButtonState(
        val savedSuperState: Parcelable?,
        val savedElapsedMillis: Long,
        val savedTime: Long,
        val savedStarted: Boolean,
        val savedRunning: Boolean
    ) : BaseSavedState(savedSuperState) {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HoldButtonState> = StateCreator()

            private class StateCreator : Parcelable.Creator<HoldButtonState> {
                // Reads fields in exactly the order writeToParcel writes them; booleans travel as
                // ints, with any non-zero value read as true.
                override fun createFromParcel(parcel: Parcel) =
                    HoldButtonState(
                        parcel.readParcelable(HoldButtonState::class.java.classLoader),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                    )

                override fun newArray(size: Int): Array<HoldButtonState?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Order here must match createFromParcel: superState, elapsed, time, started, running.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(savedSuperState, flags)
            out.writeLong(savedElapsedMillis)
            out.writeLong(savedTime)
            out.writeInt(if (savedStarted) 1 else 0)
            out.writeInt(if (savedRunning) 1 else 0)
        }
    }

    /**
     * The job check keeps a second ticker from starting, and the elapsed check keeps a finished
     * hold from restarting.
     */
    fun startTimer() {
        if (job == null && elapsedMillis < time) {
            showStartState()
            (binding.holdIcon as ImageButton).setImageResource(R.drawable.baseline_pause_24)
            // Ticks once per second until the hold time has been reached
            job =
                ticker(1000, 1000).consumeAsFlow().takeWhile { elapsedMillis < time }
                    .onStart {
                        // Runs when the flow is collected, so runningFlow turns true only once the
                        // ticker is actually launched.
                        setRunning(true)
                    }
                    .onEach {
                        elapsedMillis+=1
                        updateCounter()
                    }
                    .onCompletion{
                        // onCompletion also runs when the job is cancelled by a pause, stop or
                        // detach; only a count that reached time ends the hold. With time 2, ticks
                        // one and two raise elapsed to 2 and show 00:00, and the third tick fails
                        // takeWhile, so the ping comes one second after 00:00.
                        if (elapsedMillis == time){
                            stopTimer()
                            try{

                                // Any exception from starting playback is caught here, so it does
                                // not leave the completion handler.
                                pingPlayer.start()
                            }catch (ex:Exception){

                            }
                        }
                }.launchIn(lifecycleScope)
        }
    }

    /**
     * Cancels and clears the job, so a later startTimer can launch a new one; elapsedMillis is
     * left as is, and the next click starts from zero through onButtonClick.
     */
    fun stopTimer() {
        job?.cancel(null)
        job = null
        setRunning(false)
        isStarted = false
        (binding.counter as TextView).gone()
        (binding.stopIcon as ImageButton).gone()
        (binding.holdIcon as ImageButton).setImageResource(R.drawable.baseline_timer_24)
    }

    fun updateCounter() {
        // Remaining ticks are taken as seconds, so time 10 with elapsed 3 gives 7, i.e. 7000 ms.
        val millis = time - elapsedMillis
        val duration = if (millis == 0L)
            Duration.ZERO
        else
            Duration(Math.multiplyExact(millis, 1000L))
        val hours = duration.millis / 3600000
        val minutes = duration.millis / 60000 % 60
        val seconds = duration.millis / 1000 % 60
        // Only minutes and seconds are shown; 7000 ms gives 0 and 7, i.e. "00:07".
        val text = String.format("%02d:%02d", minutes, seconds)
        (binding.counter as TextView).text = text
    }

    companion object {
        const val ZERO_TIME = 0

        /**
         * Picks the action from the view's state: a fresh start, a resume or a pause.
         */
        fun onButtonClick(view: ViewHoldButton, button: View) {
            when {
                // Idle state: the count is reset to zero and the counter is drawn before the
                // ticker starts, so the full time shows at once.
                !view.isStarted -> {
                    view.elapsedMillis = 0.toLong()
                    view.updateCounter()
                    view.showStartState()
                    view.startTimer()
                }
                // Started but paused: the kept elapsed count is resumed.
                !view.isRunning -> {
                    view.startTimer()
                }
                else -> {
                    // Running: the ticker is cancelled but elapsedMillis and isStarted are kept,
                    // and the stop icon appears so the paused hold can be abandoned.
                    view.job?.cancel()
                    view.job = null
                    view.setRunning( false)
                    (view.binding.stopIcon as ImageButton).show()
                    (view.binding.holdIcon as ImageButton).setImageResource(R.drawable.baseline_play_arrow_24)
                }
            }


        }
    }
}
