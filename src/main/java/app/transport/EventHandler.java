/*
 * Contract for accepting an event together with its transport context and a completion callback.
 */
package app.transport;

import delivery.EventCallback;

import events.EventRecord;
import events.TransportContext;

public interface EventHandler {
    void dispatch(TransportContext transportContext,
                  EventRecord eventRecord,
                  EventCallback eventCallback);
}
