package ui.apaconsent.listeners;

import com.valtarel.ui.login.LoginFragment;

/** Hilt EntryPoint per injettare dipendenze in LoginFragment. */
public interface LoginFragmentInjector {
    /**
     * generatedComponent() in LoginFragmentBase is cast to this type.
     */
    void inject(LoginFragment fragment);
}
