package bus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's event bus on a Kotlin flow: post from any thread, collect [events] or listen for one
 * event type. Events posted while nobody collects are dropped.
 */
@Singleton
class EventBus @Inject constructor() {
    private val flow = MutableSharedFlow<Any>(extraBufferCapacity = 64)

    val events: SharedFlow<Any> = flow

    fun post(event: Any) {
        flow.tryEmit(event)
    }

    inline fun <reified T> listen(): Flow<T> = events.filterIsInstance<T>()

    suspend inline fun <reified T> listen(crossinline action: suspend (T) -> Unit) =
        listen<T>().collect { action(it) }
}
