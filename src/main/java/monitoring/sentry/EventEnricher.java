package monitoring.sentry;

import io.sentry.event.EventBuilder;

/**
 * Enriches sentry event with additional metadata.
 */
public interface EventEnricher {

  /**
   * Enrich {@link EventBuilder} with additional details.
   *
   * @param eventBuilder event builder to enrich
   */
  void enrich(EventBuilder eventBuilder);

}
