package app.channels

import app.scheduling.delay
import coroutines.internal.DefaultScope
import coroutines.internal.Dispatchers
import coroutines.internal.millisToNanos
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.produce

/**
 * Creates a channel that produces [Unit] every [delayMillis] milliseconds, starting after [initialDelayMillis].
 *
 * The mode of the ticker channel is specified with [mode] parameter. Default value is [TickerMode.FIXED_PERIOD].
 *
 * @param delayMillis the delay between ticks in the channel in milliseconds.
 * @param initialDelayMillis the initial delay in milliseconds before producing the first element
 * @param context the coroutine context to run producer coroutine in.
 *  Default value is empty.
 * @param mode [ticker mode][TickerMode], default is [TickerMode.FIXED_PERIOD].
 */
public fun ticker(
    delayMillis: Long,
    initialDelayMillis: Long = delayMillis,
    context: CoroutineContext = EmptyCoroutineContext,
    mode: TickerMode = TickerMode.FIXED_PERIOD
): ReceiveChannel<Unit> {
    // Both delays must be zero or more; a negative value throws IllegalArgumentException before
    // any coroutine starts.
    require(delayMillis >= 0) { "Expected non-negative delay, but has $delayMillis ms" }
    require(initialDelayMillis >= 0) { "Expected non-negative initial delay, but has $initialDelayMillis ms" }
    // Capacity 0 with SUSPEND means a tick is sent only when a receiver takes it. A dispatcher in
    // context replaces Default, because the right side of plus wins.
    return DefaultScope.produce(
        context = Dispatchers.Default + context,
        capacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
        start = CoroutineStart.DEFAULT,
        onCompletion = null,
        block = {
            when (mode) {
                TickerMode.FIXED_PERIOD -> fixedPeriodTicker(delayMillis, initialDelayMillis, this)
                TickerMode.FIXED_DELAY -> fixedDelayTicker(delayMillis, initialDelayMillis, this)
            }
        }
    )
}

internal suspend fun fixedPeriodTicker(delayMillis: Long, initialDelayMillis: Long, channel: MutableSendChannel<Unit>) {
    // The deadline is fixed before the initial delay, so time lost in that delay is not added to
    // the schedule.
    var deadline = System.nanoTime() + millisToNanos(initialDelayMillis)
    delay(initialDelayMillis)
    val delayNanos = millisToNanos(delayMillis)
    while (true) {
        // The deadline moves forward before send, so time spent suspended in send counts against
        // the period.
        deadline += delayNanos
        channel.send(Unit)
        val now = System.nanoTime()
        val remaining = (deadline - now).coerceAtLeast(0L)
        // The delayNanos check avoids a modulo by zero when the period is 0.
        if (remaining == 0L && delayNanos != 0L) {
            // Deadline missed: realign the next deadline to the period and wait for it
            val adjustedDelay = delayNanos - (now - deadline) % delayNanos
            deadline = now + adjustedDelay
            delay(adjustedDelay / 1_000_000L)
        } else {
            // Nanoseconds are divided down to milliseconds and rounded down, so 999_999 ns becomes
            // a delay of 0.
            delay(remaining / 1_000_000L)
        }
    }
}

/**
 * The delay starts after send returns, so a slow receiver pushes back every later tick.
 */
internal suspend fun fixedDelayTicker(delayMillis: Long, initialDelayMillis: Long, channel: MutableSendChannel<Unit>) {
    delay(initialDelayMillis)
    while (true) {
        channel.send(Unit)
        delay(delayMillis)
    }
}
