/*
 * Suspend lambda that puts a new message list into MessagesViewModel.stateFlow. create stores the
 * list argument in messages, invoke runs the body at once with Unit, and invokeSuspend swaps in a
 * copy of the current InternalMessageState that carries that list.
 */
package app.chat;

import Gf.A0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessageStateUpdater extends SuspendLambda implements Function2 {
    /**
     * Set by create; invokeSuspend reads it as a List.
     */
    public Object messages;
    public final MessagesViewModel viewModel;

    public MessageStateUpdater(MessagesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        MessageStateUpdater messageStateUpdater = new MessageStateUpdater(this.viewModel, continuation);
        messageStateUpdater.messages = p1;
        return messageStateUpdater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MessageStateUpdater messageStateUpdater = (MessageStateUpdater) create((List) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        messageStateUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z3.v_2.S(result);
        final List messages = (List) this.messages;
        final A0_2 stateFlow = this.viewModel.stateFlow;
        Object obj;
        // The value is read again on each pass, and the loop repeats until stateFlow.k returns
        // true for that value and its copy. Mask 2 in copy keeps lastScrolledToItemId, so only the
        // list changes.
        while (!stateFlow.k(obj = stateFlow.getValue(), InternalMessageState.copy((InternalMessageState) obj, messages, null, 2))) {}
        return Unit.INSTANCE;
    }
}
