package ui.apaconsent.listeners;

import com.valtarel.ui.login.NoAccessCodeFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeFragment. */
public interface NoAccessCodeFragmentInjector {
    /**
     * generatedComponent() in NoAccessCodeFragmentBase is cast to this type.
     */
    void inject(NoAccessCodeFragment fragment);
}
