package app.threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates threads named [namePrefix], or daemon threads numbered from a shared counter.
 *
 * @param namePrefix The name given to each created thread
 */
internal class NamedThreadFactory(
    private val namePrefix: String
) : ThreadFactory {
    private var threadId: AtomicInteger? = null

    /**
     * With a counter, each thread is named "CommonPool-worker-" plus the next counter value and is
     * a daemon; namePrefix is then unused.
     */
    constructor(id: AtomicInteger) : this("") {
        threadId = id
    }

    override fun newThread(runnable: Runnable): Thread {
        return threadId.let {
            return@let if (it != null)
                Thread(runnable, "CommonPool-worker-" + it.incrementAndGet())
                    .also { th -> th.isDaemon = true }
            else Thread(runnable, namePrefix)
        }
    }
}
