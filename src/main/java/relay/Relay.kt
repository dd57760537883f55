package relay

import kotlinx.coroutines.flow.MutableSharedFlow

/** A hot stream of events that views push into and screens collect. */
typealias Relay<T> = MutableSharedFlow<T>

/** Pushes [value] without suspending; a missing relay takes nothing. */
fun <T> Relay<T>?.accept(value: T) {
    this?.tryEmit(value)
}
