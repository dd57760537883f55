package util.counter

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The day plan's download-in-progress state: a programme download's count changes reach the collectors. */
@RunWith(RobolectricTestRunner::class)
class CounterStoreTest {
    @Test
    fun aDownloadStartingAndEndingIsEmitted() = runBlocking(Dispatchers.Default) {
        val store = CounterStore()
        val seen = async(start = CoroutineStart.UNDISPATCHED) { withTimeout(2000) { store.countsFlow.take(3).toList() } }
        // as DownloadProgramWork raises the count, then lowers it when done
        store.counts[101L] = 1
        yield()
        Thread.sleep(200)
        store.decrement(101L)
        assertEquals(listOf(emptyMap(), mapOf(101L to 1), mapOf(101L to 0)), seen.await())
    }
}
