package app.videocall;

import com.valtarel.ui.videocall.VideoCallActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Cast target of generatedComponent() in VideoCallBaseActivity; injects the given activity.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoCallInjector {

    void inject(VideoCallActivity activity);

}
