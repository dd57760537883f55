package app.zentelor;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

import com.valtarel.ui.zentelor.BulkCompleteDialog;

/**
 * A component that has injections to a BulkCompleteDialog.
 */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface BulkCompleteDialogInjector {

    /**
     * Injects properties of a BulkCompleteDialog.
     */
    void inject(BulkCompleteDialog div);
}
