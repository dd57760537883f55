/*
 * Predicate that decides whether a given Sentry event is accepted.
 */
package monitoring.sentry;

import io.sentry.event.Event;

public interface EventFilter {

  boolean accept(Event event);

}
