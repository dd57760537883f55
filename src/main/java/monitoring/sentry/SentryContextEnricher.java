/*
 * Copies the state held by contextHolder's current Context into a Sentry event: breadcrumbs, the
 * user, tags and extras. Empty lists and maps and a null user are skipped, so the builder keeps
 * whatever it already had for those parts.
 */
package monitoring.sentry;

import io.sentry.context.Context;
import io.sentry.event.Breadcrumb;
import io.sentry.event.EventBuilder;
import io.sentry.event.User;
import io.sentry.event.interfaces.UserInterface;

import java.util.List;
import java.util.Map;

import re.c_2;

public class SentryContextEnricher implements EventEnricher {
  public c_2 contextHolder;

  public SentryContextEnricher(c_2 contextHolder) {
    this.contextHolder = contextHolder;
  }

  @Override
  public void enrich(EventBuilder eventBuilder) {
    Context context = contextHolder.b();

    List<Breadcrumb> breadcrumbs = context.a();
    if (!breadcrumbs.isEmpty()) {
      eventBuilder.a.setBreadcrumbs(breadcrumbs);
    }

    if (context.d() != null) {
      User user = context.d();
      eventBuilder.withSentryInterface(new io.sentry.event.interfaces.UserInterface(user.c(), user.e(), user.d(), user.b(), user.a()), true);
    }

    Map<String, String> tags = context.c();
    if (!tags.isEmpty()) {
      for (Map.Entry<String, String> tag : tags.entrySet()) {
        // Tags are written straight into the event's map, so a key that is already present is
        // overwritten by the context's value; extras below follow the same rule.
        eventBuilder.a.r().put(tag.getKey(), tag.getValue());
      }
    }

    Map<String, Object> extra = context.b();
    if (!extra.isEmpty()) {
      for (Map.Entry<String, Object> extraEntry : extra.entrySet()) {
        String extraKey = extraEntry.getKey();
        Object extraValue = extraEntry.getValue();
        eventBuilder.a.g().put(extraKey, extraValue);
      }
    }
  }
}
