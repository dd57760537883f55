package ui.apaconsent.listeners;

import com.valtarel.ui.login.ApaConsentFragment;

/** Hilt EntryPoint per injettare dipendenze in ApaConsentFragment. */
public interface ApaConsentFragmentInjector {
    /**
     * generatedComponent() in ApaConsentFragmentBase is cast to this type.
     */
    void inject(ApaConsentFragment fragment);
}
