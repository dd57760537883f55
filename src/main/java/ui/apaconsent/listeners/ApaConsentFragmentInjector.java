/*
 * Fragment-scoped Hilt entry point; ApaConsentFragmentBase.inject casts its generated component to
 * this type.
 */
package ui.apaconsent.listeners;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.login.ApaConsentFragment;

/** Hilt EntryPoint per injettare dipendenze in ApaConsentFragment. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ApaConsentFragmentInjector {
    /**
     * Fills the given fragment's injectable members.
     */
    void inject(ApaConsentFragment fragment);
}
