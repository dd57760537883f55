package linklisteners

import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A link that cannot be resolved counts as no link. */
class LinkFailureListener(private val cont: Continuation<Any?>) : Consumer<Exception> {
    override fun accept(e: Exception) = cont.resume(null)
}
