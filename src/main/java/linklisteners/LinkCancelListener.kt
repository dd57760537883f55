package linklisteners

import com.google.android.gms.tasks.OnCanceledListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A cancelled resolution counts as no link. */
class LinkCancelListener(private val cont: Continuation<Any?>) : OnCanceledListener {
    override fun onCanceled() = cont.resume(null)
}
