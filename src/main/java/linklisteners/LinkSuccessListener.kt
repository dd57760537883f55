package linklisteners

import dynamiclinks.LinkData
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting splash with the resolved link, or null when the launch carried none. */
class LinkSuccessListener(private val cont: Continuation<Any?>) : OnSuccessListener<LinkData?> {
    override fun onSuccess(data: LinkData?) = cont.resume(data?.data?.link)
}
