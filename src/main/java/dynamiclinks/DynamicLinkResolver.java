package dynamiclinks;

import android.content.Intent;

import appcore.ComponentHolder;

import com.google.android.gms.tasks.Task;

public abstract class DynamicLinkResolver {

    /** Returns a task yielding the link data for the given intent. */
    public abstract Task<LinkData> resolveLink(final Intent intent);

    /** Obtain the shared instance from the component holder. */
    public static DynamicLinkResolver getInstance() {
        final Class<DynamicLinkResolver> cls = DynamicLinkResolver.class;
        DynamicLinkResolver resolver;
        // Both blocks lock the same class monitor; Java monitors are reentrant, so the inner block
        // never waits.
        synchronized (cls) {
            ComponentHolder holder = ComponentHolder.getInstance();
            synchronized (cls) {
                // Checked inside the lock, before reading the components map.
                holder.checkNotDeleted();
                resolver = holder.components.get(cls);
            }
        }

        return resolver;
    }

}
