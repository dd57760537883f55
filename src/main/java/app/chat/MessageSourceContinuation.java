/*
 * Holds the suspended state of MessageSender.send. invokeSuspend saves the result and sets the
 * sign bit of label, which by Kotlin's coroutine convention tells send that it is being resumed,
 * then calls send again with this continuation.
 */
package app.chat;

import app.education.media.MessageSender;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageSourceContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessageSender sender;

    public MessageSourceContinuation(MessageSender messageSender, Continuation continuation) {
        super(continuation);
        this.sender = messageSender;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        return this.sender.send(null, this);
    }
}
