/*
 * Fragment-scoped Hilt entry point; NoAccessCodeFragmentBase.inject casts its generated component
 * to this type.
 */
package ui.apaconsent.listeners;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.login.NoAccessCodeFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeFragment. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NoAccessCodeFragmentInjector {
    /**
     * Fills the given fragment's injectable members.
     */
    void inject(NoAccessCodeFragment fragment);
}
