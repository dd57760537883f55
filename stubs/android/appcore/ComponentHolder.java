// Stand-in for FirebaseApp's component registry (not served): holds the dynamic-link resolver the app looks up.
package appcore;

import java.util.HashMap;
import java.util.Map;

import dynamiclinks.DynamicLinkResolver;
import dynamiclinks.IntentLinkResolver;

public final class ComponentHolder {
    private static final ComponentHolder instance = new ComponentHolder();

    public final Components components = new Components();

    public static final class Components {
        private final Map<Class<?>, Object> map = new HashMap<>();

        Components() {
            map.put(DynamicLinkResolver.class, new IntentLinkResolver());
        }

        public <T> T get(Class<T> cls) {
            return cls.cast(map.get(cls));
        }
    }

    /**
     * Never throws, unlike FirebaseApp.getInstance(), which throws when no default app is
     * initialized.
     */
    public static ComponentHolder getInstance() {
        return instance;
    }

    public void checkNotDeleted() {
    }
}
