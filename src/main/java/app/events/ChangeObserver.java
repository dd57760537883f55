/*
 * Reacts to a content-provider change in two steps. Under the owner's lock it drops the owner's
 * cached flag map and increments the global flag invalidation counter. Then, holding the owner's
 * own monitor, it calls onContentChanged on each registered listener.
 */
package app.events;

import android.database.ContentObserver;
import java.util.Iterator;

public final class ChangeObserver extends ContentObserver {
    public final ConfigContentLoader owner;

    public ChangeObserver(ConfigContentLoader listenerRegistry) {
        super(null);
        this.owner = listenerRegistry;
    }

    public void onChange(boolean selfChange) {
        ConfigContentLoader listenerRegistry = this.owner;
        synchronized (listenerRegistry.lock) {
            listenerRegistry.flagCache = null;
            Flag.invalidationCounter.incrementAndGet();
        }
        synchronized (listenerRegistry) {
            Iterator<Listener> it = listenerRegistry.listeners.iterator();
            while (it.hasNext()) {
                it.next().onContentChanged();
            }
        }
    }
}
