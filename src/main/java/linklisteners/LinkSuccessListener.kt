package linklisteners

import dynamiclinks.LinkData
import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes the waiting splash with the resolved link, or null when the launch carried none. */
class LinkSuccessListener(private val cont: Continuation<Any?>) : Consumer<LinkData?> {
    override fun accept(data: LinkData?) = cont.resume(data?.data?.link)
}
