package linklisteners

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A cancelled resolution counts as no link. */
class LinkCancelListener(private val cont: Continuation<Any?>) : Runnable {
    override fun run() = cont.resume(null)
}
