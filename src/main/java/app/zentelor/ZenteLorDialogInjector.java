package app.zentelor;

import com.valtarel.ui.zentelor.ZenteLorDialog;

/**
 * A component that has injections to a ZenteLorDialog.
 */
public interface ZenteLorDialogInjector {

    /**
     * Injects properties of a ZenteLorDialog.
     */
    void inject(ZenteLorDialog div);
}
