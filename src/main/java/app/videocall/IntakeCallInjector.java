package app.videocall;

import com.valtarel.ui.videocall.IntakeCallActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Cast target of generatedComponent() in IntakeCallBaseActivity; injects the given activity.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface IntakeCallInjector {

    void inject(IntakeCallActivity activity);

}
