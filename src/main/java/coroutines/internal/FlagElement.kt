/*
 * Context element carrying a mutable enabled flag, found by its companion key, and disabled at the
 * start.
 */
package coroutines.internal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField

class FlagElement : AbstractCoroutineContextElement(FlagElement) {
	@JvmField var enabled = false
	companion object : CoroutineContext.Key<FlagElement>
}
