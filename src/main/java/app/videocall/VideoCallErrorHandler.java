package app.videocall;

import androidx.lifecycle.ViewModelKt;

import com.valtarel.ui.videocall.AbstractVideoCallViewModel;
import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.params.Reject;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.Logger;

/**
 * Error callback that hands the error to one of several targets, chosen by {@code kind}.
 */
public final class VideoCallErrorHandler implements ErrorPromise {
    /**
     * Set only by the constructors: 0 view model, 1 Reject. onError uses it to pick the cast for
     * target.
     */
    public final int kind;
    public final Object target;

    public VideoCallErrorHandler(AbstractVideoCallViewModel target) {
        this.kind = 0;
        this.target = target;
    }

    public VideoCallErrorHandler(Reject target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onError(Throwable error) {
        // Each case casts target to the type its constructor stored.
        switch (kind) {
            case 0:
                AbstractVideoCallViewModel viewModel = (AbstractVideoCallViewModel) target;
                // Only the log receives the error. The launched teardown gets the view model but
                // not the error.
                Logger.INSTANCE.log(error);
                BuildersKt.launch(
                    ViewModelKt.getViewModelScope(viewModel),
                    Dispatchers.getMain(),
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> viewModel.closeSessionEx(continuation)
                );
                return;
            default:
                ((Reject) target).call(error);
        }
    }
}
