package app.videocall;

import com.valtarel.ui.videocall.VideoCallActivity;

/**
 * Cast target of i() in VideoCallBaseActivity; injects the given activity.
 */
public interface VideoCallInjector {

    void inject(VideoCallActivity activity);

}
