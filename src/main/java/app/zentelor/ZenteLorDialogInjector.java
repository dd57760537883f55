package app.zentelor;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.zentelor.ZenteLorDialog;

/**
 * A component that has injections to a ZenteLorDialog.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ZenteLorDialogInjector {

    /**
     * Injects properties of a ZenteLorDialog.
     */
    void inject(ZenteLorDialog div);
}
