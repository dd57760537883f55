package app.videocall;

import com.valtarel.ui.videocall.IntakeCallActivity;

/**
 * Cast target of i() in IntakeCallBaseActivity; injects the given activity.
 */
public interface IntakeCallInjector {

    void inject(IntakeCallActivity activity);

}
