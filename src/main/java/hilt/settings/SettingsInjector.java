/*
 * Hilt fragment-component entry point that injects a SettingsFragment; HiltSettingsFragment calls
 * it on attach.
 */
package hilt.settings;

import com.valtarel.ui.settings.SettingsFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface SettingsInjector {
    void injectSettings(SettingsFragment fragment);
}
