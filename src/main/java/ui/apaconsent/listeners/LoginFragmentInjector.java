/*
 * Fragment-scoped Hilt entry point; LoginFragmentBase.inject casts its generated component to this
 * type.
 */
package ui.apaconsent.listeners;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.login.LoginFragment;

/** Hilt EntryPoint per injettare dipendenze in LoginFragment. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginFragmentInjector {
    /**
     * Fills the given fragment's injectable members.
     */
    void inject(LoginFragment fragment);
}
