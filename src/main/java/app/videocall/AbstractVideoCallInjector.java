package app.videocall;

import com.valtarel.ui.videocall.AbstractVideoCallActivity;

/**
 * Cast target of AbstractVideoCallBaseActivity.i(); injects the given activity.
 */
public interface AbstractVideoCallInjector {

    void inject(AbstractVideoCallActivity activity);

}
