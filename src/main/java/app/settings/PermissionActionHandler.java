/*
 * Flow collector with two modes set by the constructor. Kind 0 reacts to settings actions by
 * cancelling what a CancellableProvider holds and launching one of three Show* jobs, or by opening
 * the exact-alarm settings screen. Kind 1 reacts to a granted location permission by requesting
 * coarse location or by launching a LocationRequestAction. The shared fields payload, secondary,
 * scope and launcher hold different types per kind and emit casts them back, so each kind works
 * only when built through its own constructor.
 */
package app.settings;

import coroutines.Pair;
import coroutines.CoroutineHelper;
import material.Cancellable;
import material.CancellableProvider;
import scope.SettingsCallback;
import flow.FlowCollector;
import continuation.Continuation;
import internal.Intrinsics;
import activity.PermissionLauncher;
import runtime.ObservableState;
import location.PermissionDelegate;
import location.LocationRequestAction;
import location.LocationPermissionResult;
import app.scaffold.SwitchingComposeLambda;
import stdlib.Unit;

import android.content.Context;
import android.content.Intent;

import kotlin.NoWhenBranchMatchedException;

public final class PermissionActionHandler implements FlowCollector {
    public final int kind;
    public final Object payload;
    public final Context context;
    public final Object secondary;
    public final Object scope;
    public final Object launcher;

    /**
     * Kind 0: payload and secondary hold the two message strings, scope holds the settings
     * callback used as the launch scope, and launcher holds the cancellable provider.
     */
    public PermissionActionHandler(Context context, String message, String secondaryMessage, SettingsCallback settingsCallback, CancellableProvider cancellableProvider) {
        this.kind = 0;
        this.context = context;
        this.payload = message;
        this.secondary = secondaryMessage;
        this.scope = settingsCallback;
        this.launcher = cancellableProvider;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SettingsAction settingsAction = (SettingsAction) value;
                // Actions are matched by equality against four singletons in turn; any other
                // action throws NoWhenBranchMatchedException.
                boolean areEqual = Intrinsics.areEqual(settingsAction, SettingsEvent.INSTANCE);
                SettingsCallback settingsCallback = (SettingsCallback) this.scope;
                CancellableProvider cancellableProvider = (CancellableProvider) this.launcher;
                Context context = this.context;
                if (areEqual) {
                    // Whatever the provider currently holds, if anything, is cancelled before the
                    // next job is launched; the three Show* branches all repeat this step.
                    Cancellable cancellable = cancellableProvider.get();
                    if (cancellable != null) {
                        cancellable.cancel();
                    }
                    CoroutineHelper.launch(settingsCallback, null, null, new ShowShortSnackbar(cancellableProvider, (String) this.payload, null), 3);
                } else if (Intrinsics.areEqual(settingsAction, SettingsEffect.INSTANCE)) {
                    Cancellable cancellable = cancellableProvider.get();
                    if (cancellable != null) {
                        cancellable.cancel();
                    }
                    CoroutineHelper.launch(settingsCallback, null, null, new ShowReminderPermissionSnackbar(cancellableProvider, context, null), 3);
                } else if (Intrinsics.areEqual(settingsAction, SettingsEventHigh.INSTANCE)) {
                    Cancellable cancellable = cancellableProvider.get();
                    if (cancellable != null) {
                        cancellable.cancel();
                    }
                    CoroutineHelper.launch(settingsCallback, null, null, new ShowShortSnackbarWithMessage(cancellableProvider, (String) this.secondary, null), 3);
                } else if (Intrinsics.areEqual(settingsAction, SettingsEventExactAlarm.INSTANCE)) {
                    // The exact-alarm branch only starts the settings activity; it cancels nothing
                    // and launches no job.
                    context.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 accepts only GRANTED; any other permission result throws
                // NoWhenBranchMatchedException.
                if (Intrinsics.areEqual((LocationPermissionResult) value, LocationPermissionResult.GRANTED)) {
                    // The observable state must hold a Boolean. False requests
                    // ACCESS_COARSE_LOCATION through the launcher; true launches a
                    // LocationRequestAction in payload's scope, with a SwitchingComposeLambda
                    // wrapping the delegate.
                    boolean booleanValue = ((Boolean) ((ObservableState) this.scope).getValue()).booleanValue();
                    SwitchingComposeLambda switchingComposeLambda = new SwitchingComposeLambda((PermissionDelegate) this.launcher, 8);
                    if (!booleanValue) {
                        ((PermissionLauncher) this.secondary).launch("android.permission.ACCESS_COARSE_LOCATION");
                    } else {
                        CoroutineHelper.launch((Pair) this.payload, null, null, new LocationRequestAction(this.context, switchingComposeLambda, null), 3);
                    }
                    return Unit.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Kind 1: payload is the launch scope, secondary the permission launcher, scope the observable
     * flag and launcher the permission delegate.
     */
    public PermissionActionHandler(Pair pair, Context context, PermissionLauncher permissionLauncher, ObservableState observableState, PermissionDelegate permissionDelegate) {
        this.kind = 1;
        this.payload = pair;
        this.context = context;
        this.secondary = permissionLauncher;
        this.scope = observableState;
        this.launcher = permissionDelegate;
    }
}
