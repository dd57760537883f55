/*
 * Moves event handling off the caller's thread: dispatch wraps this dispatcher, the transport
 * context, the callback and the record in a DispatchTask and submits it to the injected executor.
 * The store, uploader, clock and lock are public final fields, so work running later through the
 * dispatcher reference can reach them.
 */
package app.transport;

import backends.Clock;

import delivery.EventCallback;

import dispatch.DispatchTask;

import events.EventRecord;
import events.TransportContext;
import events.TransportLog;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import persistence.EventStore;

import scheduling.Uploader;

import sync.EventLock;

public class EventDispatcher implements EventHandler {

    /**
     * Named after TransportLog's class rather than this class, and shared by every instance.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportLog.class.getName());
    public final Executor executor;
    public final EventStore eventStore;
    public final Uploader uploader;
    public final Clock clock;
    public final EventLock synchronizer;

    public EventDispatcher(Executor executor,
                           Clock clock,
                           Uploader uploader,
                           EventStore eventStore,
                           EventLock synchronizer) {
        this.executor = executor;
        this.clock = clock;
        this.uploader = uploader;
        this.eventStore = eventStore;
        this.synchronizer = synchronizer;
    }

    @Override
    public void dispatch(TransportContext transportContext,
                         EventRecord eventRecord,
                         EventCallback eventCallback) {
        // The call does not wait for the task, so the order in which dispatched events run depends
        // on the executor that was passed in.
        executor.execute(new DispatchTask(this, transportContext, eventCallback, eventRecord));
    }
}
