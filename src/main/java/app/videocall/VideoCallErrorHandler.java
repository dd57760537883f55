package app.videocall;

import com.google.android.gms.internal.firebase_auth_api.h_2;
import com.valtarel.ui.videocall.AbstractVideoCallViewModel;
import com.valtarel.ui.videocall.AbstractVideoCallViewModel$joinConference$2$3$1;
import com.calvofen.audio2.devices.BluetoothDevice;
import com.calvofen.promise.solve.ErrorPromise;
import com.calvofen.promise.solve.params.Reject;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.TelemetryService;

import app.resources.i_2;

import coroutines.internal.e0_2;
import coroutines.internal.y_2;

/**
 * Error callback that hands the error to one of several targets, chosen by {@code kind}.
 */
public final class VideoCallErrorHandler implements ErrorPromise {
    /**
     * Set only by the constructors: 0 view model, 1 Reject, 2 Runnable, 3 SessionService, 4
     * TelemetryService. onError uses it to pick the cast for target.
     */
    public final int kind;
    public final Object target;

    public VideoCallErrorHandler(AbstractVideoCallViewModel target) {
        this.kind = 0;
        this.target = target;
    }

    public VideoCallErrorHandler(SessionService target) {
        this.kind = 3;
        this.target = target;
    }

    public VideoCallErrorHandler(TelemetryService target) {
        this.kind = 4;
        this.target = target;
    }

    public VideoCallErrorHandler(Runnable target) {
        this.kind = 2;
        this.target = target;
    }

    public VideoCallErrorHandler(Reject target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final void onError(Throwable error) {
        // Each case casts target to the type its constructor stored. Kind 4 is handled by default.
        switch (kind) {
            case 0:
                AbstractVideoCallViewModel viewModel = (AbstractVideoCallViewModel) target;
                // Only yg.a_2.b receives the error. The launched joinConference coroutine gets the
                // view model but not the error.
                yg.a_2.b(error);
                y_2 scope = i_2.c(viewModel);
                // Read for its side effect of initialising e0_2.
                e0_2 loaded = e0_2.a;
                h_2.j(
                    scope,
                    lf.o_2.a,
                    null,
                    new AbstractVideoCallViewModel$joinConference$2$3$1(viewModel, null),
                    2,
                    null
                );
                return;
            case 1:
                ((Reject) target).call(error);
                return;
            case 2:
                BluetoothDevice.h((Runnable) target, error);
                return;
            case 3:
                SessionService.i((SessionService) target, error);
                return;
            default:
                TelemetryService.b((TelemetryService) target, error);
        }
    }
}
