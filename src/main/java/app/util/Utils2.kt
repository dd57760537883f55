/*
 * Small shared helpers, each independent of the others and grouped by area. One group merges two
 * LiveData sources and finds views or components. Another does long arithmetic that throws
 * ArithmeticException on overflow instead of wrapping. A third checks values a Firebase node
 * priority may take, and another starts, delays or cancels coroutines or picks a channel
 * implementation from a capacity code. The rest check date field ranges and turn raw entries into
 * keyed entries.
 */
package app.util

import android.text.TextUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.channels.ArrayChannel
import app.channels.Channel
import app.channels.ConflatedChannel
import app.channels.LinkedListChannel
import app.channels.RendezvousChannel
import app.database.listener.Path
import app.tasks.RawEntry
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.snapshot.DeferredValueNode
import com.google.firebase.database.snapshot.DoubleNode
import com.google.firebase.database.snapshot.LongNode
import com.google.firebase.database.snapshot.Node
import com.google.firebase.database.snapshot.StringNode
import components.GeneratedComponent
import components.GeneratedComponentManager
import coroutines.dispatch.resumeCancellableWith
import coroutines.internal.CancellableContinuation
import coroutines.internal.DefaultDelay
import coroutines.internal.Delay
import coroutines.internal.Job
import coroutines.internal.suspendCancellableCoroutine
import entries.Entry
import entries.KeyedEntry
import fields.DateTimeField
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import livedata.SourceObserver
import nodes.NodeConverter
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

fun <A, B> LiveData<A>.combineLiveData(b: LiveData<B>): LiveData<Pair<A, B>> {
    return MediatorLiveData<Pair<A, B>>().apply {
        val firstValue = Ref.ObjectRef<Any?>()
        val secondValue = Ref.ObjectRef<Any?>()

        // The last argument marks which of the two sources the observer watches.
        addSource(this@combineLiveData, SourceObserver(this, firstValue, secondValue, 0))
        // The two reference slots are passed in swapped order for b, so each observer gets its own
        // slot first and the other source's slot second.
        addSource(b, SourceObserver(this, secondValue, firstValue, 1))
    }
}

fun findTextViewWithText(toolbar: Toolbar, text: CharSequence): TextView? {
    for (i in 0 until toolbar.childCount) {
        val currentView = toolbar.getChildAt(i)
        // TextUtils.equals compares the characters, so a styled title with the same text still
        // matches; the first matching child is returned.
        if (currentView is TextView && TextUtils.equals(currentView.text, text)) {
            return currentView
        }
    }
    return null
}

fun <T> findComponent(componentHolder: Any, clazz: Class<T>): T {
    if (componentHolder is GeneratedComponent) {
        return clazz.cast(componentHolder)
    }
    if (componentHolder is GeneratedComponentManager<*>) {
        // Managers are unwrapped recursively until a GeneratedComponent is reached; the cast
        // throws if that component is not of clazz.
        return findComponent((componentHolder as GeneratedComponentManager<*>).generatedComponent(), clazz)
    }
    throw IllegalStateException(String.format("Given component holder %s does not implement %s or %s", componentHolder.javaClass, GeneratedComponent::class.java, GeneratedComponentManager::class.java))
}

fun addExact(x: Long, y: Long): Long {
    val result = x + y
    // Overflow is only possible when both operands have the same sign and the result's sign
    // differs from both; for Long.MAX_VALUE + 1 the result wraps to Long.MIN_VALUE, both xors are
    // negative, and the check throws.
    if (x xor result and (y xor result) < 0) throw ArithmeticException("The calculation caused an overflow: $x + $y")
    return result
}

fun multiplyExact(x: Long, y: Int): Long {
    return when (y) {
        -1 -> {
            if (x == Long.MIN_VALUE) throw ArithmeticException("Multiplication overflows a long: $x * $y")
            -x
        }
        0 -> 0
        1 -> x
        else -> {
            val result = x * y.toLong()
            // If the product wrapped, dividing it back does not give x; for x = 2^62 and y = 4 the
            // product wraps to 0, 0 / 4 is not x, and the check throws.
            if ((result / y.toLong()) != x) throw ArithmeticException("Multiplication overflows a long: $x * $y")
            result
        }
    }
}

fun subtractExact(x: Long, y: Long): Long {
    val result = x - y
    // Subtraction overflows only when the operands have different signs and the result's sign
    // differs from x; Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and is caught here.
    if ((x xor y) and (x xor result) < 0) throw ArithmeticException("The calculation caused an overflow: $x - $y")
    return result
}

fun toIntExact(value: Long): Int {
    if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) throw ArithmeticException("Value cannot fit in an int: $value")
    return value.toInt()
}

fun safeEquals(first: Any?, second: Any?): Boolean {
    if (first === second) return true
    // If exactly one of the two is null the result is false.
    if (first != null && second != null) return first == second
    return false
}

public fun isEmptyNode(node: Node): Boolean {
    // A node passes only if it has no priority of its own and is empty, a double, a string or a
    // deferred value.
    return node.getPriority().isEmpty() && (node.isEmpty() || node is DoubleNode || node is StringNode || node is DeferredValueNode)
}

public fun nodeFrom(o: Any?): Node {
    return nodeFromWithPath(null, o)
}

fun nodeFromWithPath(path: Path?, o: Any?): Node {
    var node: Node = NodeConverter.toNode(o)
    // A whole-number priority such as 5 becomes the double 5.0, so integral priorities are
    // accepted by the check below.
    if (node is LongNode) {
        node = DoubleNode(((node as LongNode).getValue() as Long).toDouble(), com.google.firebase.database.snapshot.f_2.w)
    }
    if (!isEmptyNode(node)) {
        throw DatabaseException(buildString {
            append(if (path != null) "Path '" + path + "'" else "Node")
            append(" contains invalid priority: Must be a string, double, ServerValue, or null")
        })
    }
    return node
}


fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithDefaults(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) = startCoroutineCancellable(receiver, completion, onCancellation)

/**
 * Starts this coroutine in a cancellable way.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
        receiver: R, completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)?
) =
        try {
            // The coroutine is created without an interceptor, then wrapped with the context's
            // interceptor and started by resuming it with Unit; a throw during this start goes to
            // completion instead of the caller.
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
        }

suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDispatcher().scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/**
 * Falls back to DefaultDelay when the context has no interceptor or the interceptor does not
 * implement Delay.
 */
fun CoroutineContext.getDispatcher(): Delay =
        get(ContinuationInterceptor) as? Delay ?: DefaultDelay

fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    this[Job]?.cancel(cause)
}

fun CoroutineContext.checkActive() {
    // Throws only when a Job is present and no longer active; a context without a Job always
    // passes.
    val job = this[Job]
    if(job != null && !job.isActive) {
        throw job.getCancellationException()
    }
}

/**
 * 0, -1, Int.MAX_VALUE and -2 are codes for rendezvous, conflated, unlimited and buffered; any
 * other value is used as the buffer size itself.
 */
public fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        onUndeliveredElement: ((E) -> Unit)? = null
): Channel<E> =
        when (capacity) {
            // rendezvous
            0 -> when {
                // A rendezvous channel that must not suspend is built as an array of one slot, so
                // the overflow policy has a slot to act on.
                onBufferOverflow == BufferOverflow.SUSPEND -> RendezvousChannel<E>(onUndeliveredElement)
                else -> ArrayChannel<E>(1, onBufferOverflow, onUndeliveredElement)
            }
            // conflated
            -1 -> {
                require(onBufferOverflow == BufferOverflow.SUSPEND) {
                    "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                }
                ConflatedChannel<E>(onUndeliveredElement)
            }
            // unlimited
            Int.MAX_VALUE -> LinkedListChannel<E>(onUndeliveredElement)
            // buffered
            -2 -> when {
                onBufferOverflow == BufferOverflow.SUSPEND -> ArrayChannel<E>(Channel.Factory.CHANNEL_DEFAULT_CAPACITY, onBufferOverflow, onUndeliveredElement)
                else -> ArrayChannel<E>(1, onBufferOverflow, onUndeliveredElement)
            }
            else -> {
                // One slot with DROP_OLDEST always keeps only the newest element, which is why it
                // becomes a conflated channel.
                if (capacity == 1 && onBufferOverflow == BufferOverflow.DROP_OLDEST)
                    ConflatedChannel<E>(onUndeliveredElement) else
                    ArrayChannel<E>(capacity, onBufferOverflow, onUndeliveredElement)
            }
        }

fun verifyFieldValue(
        field: DateTimeField,
        value: Int,
        lowerBound: Int,
        upperBound: Int
) {
    // Both bounds are inclusive; for example, value 13 with bounds 1 to 12 throws, and 12 passes.
    if (value < lowerBound || value > upperBound) {
        throw IllegalFieldValueException(field.getType(), value, lowerBound, upperBound)
    }
}

fun verifyFieldValue(
        field: DateTimeFieldType,
        value: Int,
        lowerBound: Int,
        upperBound: Int
) {
    if (value < lowerBound || value > upperBound) {
        throw IllegalFieldValueException(field, value, lowerBound, upperBound)
    }
}

public fun convertEntries(entries: List<RawEntry?>?): List<Entry> {
    // Null or empty input gives a new empty mutable list.
    if (entries == null || entries.isEmpty()) {
        return ArrayList()
    }
    val newEntries: MutableList<Entry> = ArrayList()
    for (e in entries) {
        var entry: Entry? = null
        // Null entries and entries with an empty id are dropped, so checkNotEmpty cannot fail
        // here; the kept entries stay in input order.
        if (e != null && !TextUtils.isEmpty(e.id)) {
            entry = KeyedEntry(e.name, e.description, e.timestamp, Preconditions.checkNotEmpty(e.id))
        }
        if (entry != null) {
            newEntries.add(entry)
        }
    }
    return newEntries
}
