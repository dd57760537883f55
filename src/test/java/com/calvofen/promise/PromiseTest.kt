package com.calvofen.promise

import com.calvofen.promise.solve.PromiseExec
import com.calvofen.promise.solve.ThenPromise
import com.calvofen.promise.solve.ThenVoid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The SDK's promise library, which its services chain their calls on (JoinPromise, SessionService, ...). */
class PromiseTest {
    @Test
    fun aPromiseRunsWhenConsumedAndChainsValuesThroughEachStepKind() {
        var runs = 0
        val seen = mutableListOf<Any?>()
        val first = Promise<Int> { solver -> runs++; solver.resolve(2) }
        val joined = Promise<String> { solver -> solver.resolve("joined") }
        assertEquals("not run before something consumes it", 0, runs)

        first.then(ThenPromise<Int, String> { value -> seen.add(value); joined })
            .then(PromiseExec<String, Any> { value, solver -> seen.add(value); solver.resolve(Promise.resolve(7)) })
            .then(ThenVoid<Any> { value -> seen.add(value) })
            .error { seen.add(it) }
        first.then(ThenVoid<Int> { seen.add("again $it") })

        assertEquals(1, runs)
        assertEquals(listOf<Any?>(2, "joined", 7, "again 2"), seen)
    }

    @Test
    fun aRejectionOrAThrowingStepSkipsTheRestAndReachesTheErrorStep() {
        val failure = IllegalStateException("login refused")
        val seen = mutableListOf<Any?>()
        Promise.resolve(false)
            .then(ThenVoid<Boolean> { if (!it) throw failure })
            .then(ThenVoid<Void> { seen.add("skipped") })
            .error { seen.add(it) }
        Promise<Boolean> { solver -> throw failure }.error { seen.add(it) }
        Promise.resolve(1).then(ThenPromise<Int, Int> { Promise.reject(failure) }).error { seen.add(it) }
        Promise<Int> { solver -> solver.reject(failure); solver.resolve(3) }
            .then(ThenVoid<Int> { seen.add("settled twice") }).error { seen.add(it) }
        assertEquals(listOf<Any?>(failure, failure, failure, failure), seen)
    }

    @Test
    fun stepsRunOnTheThreadThatSettles() {
        val settled = CountDownLatch(1)
        val threads = mutableListOf<Thread>()
        val background = Promise<Boolean> { solver -> Thread({ solver.resolve(true) }, "socket").start() }
        background.then(ThenVoid<Boolean> { threads.add(Thread.currentThread()); settled.countDown() })
        assertTrue(settled.await(2, TimeUnit.SECONDS))
        background.then(ThenVoid<Boolean> { threads.add(Thread.currentThread()) })
        assertEquals("socket", threads[0].name)
        assertSame(Thread.currentThread(), threads[1])
    }
}
