/*
 * Implements the script function require, which resolves a name to an API object. It checks cached
 * results first, then calls the registry's callable for that name, and otherwise returns
 * JsValue.UNDEFINED.
 */
package app.events;

import androidx.lifecycle.y_2;

import com.google.android.gms.internal.firebase_auth_api.h_2;

import app.binding.item.SharedHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements a simple "require" function that returns registered API implementations by name.
 */
public final class RequireFunction extends IntentObserverReceiver {

  public final y_2 apiRegistry;
  /**
   * Holds only results that are IntentObserverReceiver instances, keyed by the requested name.
   */
  public final Map<String, IntentObserverReceiver> cache = new HashMap<>();

  public RequireFunction(y_2 registrar) {
    super("require");
    apiRegistry = registrar;
  }

  @Override
  public final JsValue call(SharedHolder context, List<JsValue> jsValues) {
    h_2.t("require", 1, jsValues);
    String permittedModel = context.evaluate(jsValues.get(0)).getString();
    if (cache.containsKey(permittedModel)) {
      return cache.get(permittedModel);
    }
    JsValue api;
    if (apiRegistry.a.containsKey(permittedModel)) {
      Callable callable = (Callable) apiRegistry.a.get(permittedModel);
      try {
        api = (JsValue) callable.call();
      } catch (Exception e) {
        // A failing callable surfaces as an IllegalStateException that names the requested API.
        throw new IllegalStateException(
            "Failed to create API implementation: ".concat(String.valueOf(permittedModel)));
      }
    } else {
      api = JsValue.UNDEFINED;
    }
    // Results of other types are not cached, so each later require of that name calls the callable
    // again.
    if (api instanceof IntentObserverReceiver) {
      cache.put(permittedModel, (IntentObserverReceiver) api);
    }
    return api;
  }

}
