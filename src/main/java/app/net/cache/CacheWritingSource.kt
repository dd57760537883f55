package app.net.cache

import dg.a0_2
import dg.b0_2
import dg.g_2
import dg.i_2
import dg.j_2
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * A source that copies the bytes read from an upstream source into a cache sink as they are read.
 */
class CacheWritingSource internal constructor(
    /** The upstream source. */
    private val source: j_2,
    /** Aborted if reading fails or if the source is closed before it is exhausted. */
    private val editor: Editor,
    /** Sink for cached content. It is closed once the upstream source is exhausted. */
    private val cacheSink: i_2
) : a0_2 {
    /**
     * Makes sure only one ending runs: the editor is aborted or the cache sink is closed, never
     * both, and neither runs twice.
     */
    private var done: Boolean = false

    /** @throws IOException if reading or writing fails.
     */
    @Throws(IOException::class)
    override fun f0(sink: g_2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.f0(sink, byteCount)
        } catch (e: IOException) {
            if (!done) {
                done = true
                // A failed read must not leave a partial entry in the cache, so the edit is
                // abandoned before the error is passed on.
                editor.abort()
            }
            throw e
        }

        if (bytesRead == -1L) {
            if (!done) {
                done = true
                // -1 means the upstream source is exhausted, so the cached copy is complete and
                // can be closed.
                cacheSink.close()
            }
            return -1
        }
        // Copy the bytes just read into the cache sink.
        sink.d(cacheSink.a(), sink.t - bytesRead, bytesRead)
        cacheSink.W()
        return bytesRead
    }

    override fun c(): b0_2 = source.c()

    @Throws(IOException::class)
    override fun close() {
        // The editor is aborted only when the qf.c_2 call returns false. The upstream source is
        // closed in every case.
        if (!done && !qf.c_2.i(this, 100, TimeUnit.MILLISECONDS)) {
            done = true
            editor.abort()
        }
        source.close()
    }
}
