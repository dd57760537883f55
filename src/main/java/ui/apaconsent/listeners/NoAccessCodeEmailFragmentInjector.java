/*
 * Fragment-scoped Hilt entry point; NoAccessCodeEmailFragmentBase.inject casts its generated
 * component to this type.
 */
package ui.apaconsent.listeners;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.login.NoAccessCodeEmailFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeEmailFragment. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface NoAccessCodeEmailFragmentInjector {
    /**
     * Fills the given fragment's injectable members.
     */
    void inject(NoAccessCodeEmailFragment fragment);
}
