/*
 * Adds HTTP request and user details to a Sentry event, using the request that
 * SentryServletRequestListener.a() returns for the current call. When there is no such request,
 * the builder is left untouched.
 */
package monitoring.sentry;

import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.HttpInterface;
import io.sentry.event.interfaces.UserInterface;
import io.sentry.servlet.SentryServletRequestListener;

import javax.servlet.http.HttpServletRequest;

import y7.ShapeModel;

/**
 * Enrich default sentry event with http details:
 * <ul>
 * <li>Request information</li>
 * <li>User information</li>
 * </ul>
 */
public class HttpContextEnricher implements EventEnricher {
  public final ShapeModel ipResolver;

  public HttpContextEnricher() {
      ipResolver = new ShapeModel(6);
  }

  @Override
  public void enrich(EventBuilder eventBuilder) {
    HttpServletRequest httpServletRequest = SentryServletRequestListener.a();
    if (httpServletRequest == null) {
      return;
    }

    eventBuilder.withSentryInterface(new HttpInterface(httpServletRequest, ipResolver, null), false);
    addUserInterface(eventBuilder, httpServletRequest);
  }

  public final void addUserInterface(EventBuilder eventBuilder, HttpServletRequest httpServletRequest) {
    final String username;
    if (httpServletRequest.getUserPrincipal() != null) {
      username = httpServletRequest.getUserPrincipal().getName();
    } else {
      username = null;
    }
    // The user interface carries only the principal's name, which is null when no principal is
    // set, and the address that ipResolver.c gives. Its other two slots stay null.
    final String remoteAddres = ipResolver.c(httpServletRequest);
    eventBuilder.withSentryInterface(new UserInterface(null, username, remoteAddres, null), false);
  }

}
