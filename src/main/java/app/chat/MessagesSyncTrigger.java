/*
 * Suspend lambda that asks the sync manager for a messages sync. create ignores its first
 * argument, invoke runs the body at once, and invokeSuspend sends one SyncRequest that holds a
 * single MessagesSyncItem.
 */
package app.chat;

import app.sync.DefaultSyncManager;
import app.sync.MessagesSyncItem;
import app.sync.SyncManager;
import app.sync.SyncRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MessagesSyncTrigger extends SuspendLambda implements Function2 {
    public final MessagesViewModel viewModel;

    public MessagesSyncTrigger(MessagesViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation continuation) {
        return new MessagesSyncTrigger(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        MessagesSyncTrigger messagesSyncTrigger = (MessagesSyncTrigger) create((Df.C_2) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        messagesSyncTrigger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Z3.v_2.S(p1);
        // The manager is cast to DefaultSyncManager below, so any other SyncManager in the view
        // model makes this throw ClassCastException.
        SyncManager syncManager = this.viewModel.syncManager;
        // always false: the flag is left at its default
        boolean flag = (1 & 2) != 0;
        // The item list is built from one MessagesSyncItem with a null argument, and the request's
        // second value is the flag above.
        SyncRequest request = new SyncRequest(V5.d_2.k0(new MessagesSyncItem(null)), flag);
        ((DefaultSyncManager) syncManager).requestSync(request);
        return Unit.INSTANCE;
    }
}
