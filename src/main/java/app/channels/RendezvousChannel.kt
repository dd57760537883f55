/*
 * Implements a channel with no buffer whose offers do not fail while the channel is open.
 * offerInternal first tries the base class hand-off; when that fails it either finds a waiting
 * receiver and retries, or appends a SendElement to the queue. On cancellation,
 * onCancelIdempotentList walks the queued waiters, reporting undelivered elements and closing the
 * rest.
 */
package app.channels

import app.lockfree.callUndeliveredSafely
import kotlinx.coroutines.channels.AbstractChannel
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Channel whose buffer is never full: an element that finds no waiting receiver is appended to the queue.
 */
internal open class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {
    /**
     * Constant flags tell the base class there is never a buffered element to take and never a
     * full buffer to wait on.
     */
    final override val isBufferAlwaysEmpty: Boolean get() = true
    final override val isBufferEmpty: Boolean get() = true
    final override val isBufferAlwaysFull: Boolean get() = false
    final override val isBufferFull: Boolean get() = false

    // Hands the element to a waiting receiver, otherwise appends it to the queue
    override fun offerInternal(element: E): Any {
        while (true) {
            // Each pass restarts with the base hand-off, so a receiver found below is served by
            // this retry.
            val result = super.offerInternal(element)
            when {
                result === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                result === ChannelSymbols.OFFER_FAILED -> {
                    val head = queue
                    val node = SendElement(element)
                    var receiver: Receiver<E>? = null
                    // Repeats until the head's successor is a receiver or the append succeeds.
                    while (true) {
                        val prev = head.next()
                        if ((prev is Receiver<*>)) {
                            receiver = prev as Receiver<E>
                            break
                        } else if ((prev.addLastIf(node, head))) {
                            receiver = null
                            break
                        }
                    }
                    if (receiver != null) {
                        // A Closed token is returned to the caller; any other receiver falls
                        // through, and the outer loop retries.
                        if ((receiver is Closed<*>)) return receiver as Closed<*>
                    } else return ChannelSymbols.OFFER_SUCCESS
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCancelIdempotentList(list: Any?, closed: Closed<*>) {
        // Callback exceptions are chained through e, so every waiter is handled before one is
        // thrown.
        var e: UndeliveredElementException? = null
        // The list is null, a single waiter, or an ArrayList of waiters.
        when {
            list == null -> {}
            (list !is ArrayList<*>) -> {
                val send = list as Waiter
                if ((send is SendElement<*>)) e = onUndeliveredElement?.callUndeliveredSafely(send.element as E, null)
                else send.completeWithClosed(closed)
            }
            else -> {
                for (i in list.indices.reversed()) {
                    val send = list[i] as Waiter
                    if ((send is SendElement<*>)) e = onUndeliveredElement?.callUndeliveredSafely(send.element as E, e)
                    else send.completeWithClosed(closed)
                }
            }
        }
        if (e != null) throw e
    }
}
