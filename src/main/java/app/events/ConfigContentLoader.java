/*
 * Reads key-value flags from a content provider at a given Uri and serves them from an in-memory
 * map. getInstance keeps one loader per Uri in a static cache guarded by the class lock.
 * clearCache holds that same lock while it unregisters each loader's observer and empties the
 * cache. loadFlags fills the volatile flagCache under the per-instance lock, and getFlag looks
 * names up in the result.
 */
package app.events;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import collection.CompactHashMap;
import app.resources.Navigation;
import library.version.MultiDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Simple implementation of {@link FlagSource} that reads from a content provider. */
public final class ConfigContentLoader implements FlagSource {
  /**
   * Keyed by Uri alone, so a later getInstance for the same Uri returns the cached loader even
   * when a different resolver is passed.
   */
  public static final Map<Uri, ConfigContentLoader> CACHE =
      new CompactHashMap<>();
  public static final String[] COLUMNS =
      new String[] {
        "key",
        "value"
      };
  public final ContentResolver resolver;
  public final Uri uri;
  public final ContentObserver observer = new ChangeObserver(this);
  // Synchronize on this during slow IO to allow fast reads from cache.
  public final Object lock = new Object();
  public final List<Listener> listeners = new ArrayList<>();
  public volatile Map<String, String> flagCache;

  public ConfigContentLoader(ContentResolver resolver, Uri uri) {
    this.resolver = Objects.requireNonNull(resolver);
    this.uri = Objects.requireNonNull(uri);
    // The observer is registered in the constructor, so a SecurityException here leaves
    // getInstance with no loader.
    resolver.registerContentObserver(uri, false, observer);
  }

  public static ConfigContentLoader getInstance(
      ContentResolver resolver, Uri uri) {
    ConfigContentLoader loader;
    synchronized (ConfigContentLoader.class) {
      loader = CACHE.get(uri);
      if (loader == null) {
        try {
          loader =
              new ConfigContentLoader(resolver, uri);
          CACHE.put(uri, loader);
        } catch (SecurityException e) {
          // Registration was refused; no loader is cached.
        }
      }
    }
    // Returns null when registration was refused; nothing was cached, so the next call tries
    // again.
    return loader;
  }

  public static synchronized void clearCache() {
    for (ConfigContentLoader loader : CACHE.values()) {
      loader.resolver.unregisterContentObserver(loader.observer);
    }
    CACHE.clear();
  }

  public final Map<String, String> loadFlags() {
    Map<String, String> res = flagCache;
    // Double-checked read: the unlocked read serves an already loaded map, and the second read
    // under the lock stops two threads from loading at once.
    if (res == null) {
      synchronized (lock) {
        res = flagCache;
        if (res == null) {
          // Disk reads are allowed only for this load; the finally block restores the previous
          // policy even when the load fails.
          StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
          try {
            res = (Map<String, String>) Navigation.execute(new MultiDelegate(this));
            // Stored only after a successful load; after any of the caught failures flagCache
            // stays null, so this call returns an empty map and the next call retries.
            flagCache = res;
          } catch (SecurityException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
          } catch (SQLiteException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
          } catch (IllegalStateException e) {
            Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
          } finally {
            StrictMode.setThreadPolicy(oldPolicy);
          }
        }
      }
    }
    if (res != null) {
      return res;
    }
    return Collections.<String, String>emptyMap();
  }

  @Override
  public final Object getFlag(String name) {
    return loadFlags().get(name);
  }

}
