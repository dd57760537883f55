/*
 * Fragment-scoped Hilt entry point; NoAccessCodeProviderFragmentBase.inject casts the fragment's
 * generated component to this interface.
 */
package ui.apaconsent.listeners;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.login.NoAccessCodeProviderFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeProviderFragment. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NoAccessCodeProviderFragmentInjector {
    /**
     * Fills the given fragment's injectable members.
     */
    void inject(NoAccessCodeProviderFragment fragment);
}
