package app.events;

import android.database.ContentObserver;
import java.util.Iterator;

public final class ChangeObserver extends ContentObserver {
    public final ListenerRegistry owner;

    public ChangeObserver(ListenerRegistry listenerRegistry) {
        super(null);
        this.owner = listenerRegistry;
    }

    public void onChange(boolean selfChange) {
        ListenerRegistry listenerRegistry = this.owner;
        synchronized (listenerRegistry.lock) {
            listenerRegistry.cachedValues = null;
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
