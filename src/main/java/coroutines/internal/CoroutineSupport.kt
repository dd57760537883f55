/*
 * Reads the scheduler switch from a system property once, builds a coroutine context from a scope
 * plus extra elements, and records context and old value on an undispatched caller coroutine.
 */
package coroutines.internal

import app.events.SystemProps
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@JvmField
val schedulerEnabled: Boolean = run {
	// A null, empty or "on" value enables it and "off" disables it; any other value throws when
	// this property is first initialized.
	when (val value = SystemProps.read("kotlinx.coroutines.scheduler")) {
		null, "", "on" -> true
		"off" -> false
		else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
	}
}

public fun CoroutineScope.newCoroutineContext(context: CoroutineContext): CoroutineContext {
	val combined = coroutineContext + context
	// Default is added only when no interceptor is present: a scope holding just a Job gets Job +
	// Default, while a context with its own dispatcher is left unchanged.
	val debug = if (combined !== Dispatchers.Default && combined[ContinuationInterceptor] == null)
		combined + Dispatchers.Default else combined
	return debug
}

// Walks up the caller frames to the nearest UndispatchedCoroutine (stopping at a DispatchedCoroutine)
// and stores the given context and value in it.
fun Continuation<*>.updateUndispatchedCompletion(context: CoroutineContext, oldValue: Any?): UndispatchedCoroutine<*>? {
	if (this !is CoroutineStackFrame) return null
	if (context[UndispatchedMarker] == null) return null
	var completion: UndispatchedCoroutine<*>? = null
	var frame: CoroutineStackFrame = this
	// The starting frame is never returned, because a frame is checked only after stepping to its
	// caller; reaching a DispatchedCoroutine or a missing caller leaves the result null.
	while (frame !is DispatchedCoroutine<*>) {
		frame = frame.callerFrame ?: break
		if (frame is UndispatchedCoroutine<*>) {
			completion = frame
			break
		}
	}
	if (completion != null) {
		completion.savedContext = context
		completion.savedOldValue = oldValue
	}
	return completion
}
