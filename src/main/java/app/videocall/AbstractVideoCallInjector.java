/*
 * Hilt entry point on the activity component. AbstractVideoCallBaseActivity.inject casts its
 * generated component to this type to inject the activity's fields once.
 */
package app.videocall;

import com.valtarel.ui.videocall.AbstractVideoCallActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Cast target of AbstractVideoCallBaseActivity.generatedComponent(); injects the given activity.
 */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface AbstractVideoCallInjector {

    void inject(AbstractVideoCallActivity activity);

}
