package ui.apaconsent.listeners;

import com.valtarel.ui.login.NoAccessCodeEmailFragment;

/** Hilt EntryPoint per injettare dipendenze in NoAccessCodeEmailFragment. */
public interface NoAccessCodeEmailFragmentInjector {
    /**
     * generatedComponent() in NoAccessCodeEmailFragmentBase is cast to this type.
     */
    void inject(NoAccessCodeEmailFragment fragment);
}
