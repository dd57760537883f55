package hilt.settings;

import com.valtarel.ui.settings.SettingsFragment;

/**
 * Implemented by the component from generatedComponent(), which is cast to this type before
 * injecting.
 */
public interface SettingsInjector {
    void injectSettings(SettingsFragment fragment);
}
