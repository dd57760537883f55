package ui.apaconsent.listeners;

import com.valtarel.ui.login.NoAccessCodeProviderFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeProviderFragment. */
public interface NoAccessCodeProviderFragmentInjector {
    /**
     * generatedComponent() in NoAccessCodeProviderFragmentBase is cast to this type.
     */
    void inject(NoAccessCodeProviderFragment fragment);
}
