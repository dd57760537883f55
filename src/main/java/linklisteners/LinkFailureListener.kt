package linklisteners

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A link that cannot be resolved counts as no link. */
class LinkFailureListener(private val cont: Continuation<Any?>) : OnFailureListener {
    override fun onFailure(e: Exception) = cont.resume(null)
}
