package com.calvofen.sdk.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.projection.MediaProjectionManager;
import android.util.Log;
import android.view.WindowManager;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;
import com.calvofen.promise.solve.Solver;
import com.calvofen.sdk.network.endpoints.IRestApiScreenShare;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.StartCustomScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StartScreensharePromise;
import com.calvofen.sdk.services.conference.promises.StopScreenSharePromise;
import com.calvofen.sdk.services.screenshare.RequestScreenSharePermissionEvent;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.MediaAPI;
import com.calvofen.sdk.utils.NoDocumentation;
import com.calvofen.sdk.utils.ScreenHelper;

/**
 * Keeps the screen capture permission result and the capture size between the permission request
 * and the start of the share. The flow is: sendRequestStartScreenShare posts an event, the app
 * calls sendUserPermissionRequest and forwards the activity result to onActivityResult, then calls
 * consumeRightsToScreenShare.
 */
@Annotate
public class ScreenShareService extends AbstractCalvofenService {
    private static final String TAG = ScreenShareService.class.getSimpleName();

    /**
     * Capture size used by startScreenShare when no screen size was ever set, for instance when
     * reading it in the constructor failed.
     */
    private static final int DEFAULT_WIDTH = 640;
    private static final int DEFAULT_HEIGHT = 480;

    private Point mLastPoint;
    private int mLastResultCode;
    private Intent mLastData;

    /**
     * the request code of the screen capture permission activity
     */
    private static final int REQUEST_SCREEN_CAPTURE = 672;

    @NoDocumentation
    public ScreenShareService(SdkEnvironmentHolder holder) {
        super(holder);
        // A failure here is only printed, so the service is still built. mLastPoint then stays
        // null and startScreenShare uses the defaults.
        try {
            setScreenSizeInformation(ScreenHelper.getScreenSize(holder.calvofenSdk.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Is a participant currently sharing its screen in the conference ?
     *
     * @return result
     */
    private boolean isScreenShareOn() {
        ConferenceInformation information = CalvofenSDK.conference().getCurrentConference();
        // False when there is no current conference.
        return null != information && information.isScreenShareOn();
    }

    /**
     * Starts the screen share with the permission data granted in
     * {@link #onActivityResult(int, int, Intent)}, then forgets that data
     */
    public void consumeRightsToScreenShare() {
        if (mLastResultCode == Activity.RESULT_OK && null != mLastData) {
            startScreenShare(mLastData)
                    .then(ScreenShareService::onConsumeRightsResult)
                    .error(Throwable::printStackTrace);

            // Clearing the data means one permission grant starts at most one share. A second call
            // does nothing until onActivityResult keeps new data.
            mLastData = null;
        }
    }

    /**
     * Returns the screen area for a given context
     *
     * @param context the context
     * @return a point area
     */
    public Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window manager the returned size stays 0x0.
        if (null != windowManager) {
            windowManager.getDefaultDisplay().getSize(size);
        }
        return size;
    }

    /**
     * Return a new point resized
     *
     * @param originSize original size
     * @param expectedSizeY expected height
     * @return the resized point
     */
    public Point getScreenSizeScaled(Point originSize, int expectedSizeY) {
        Point point = new Point(originSize);
        int x = originSize.x;
        int y = originSize.y;

        // A zero or negative height would divide by zero, so the copy is returned unchanged.
        // Example: 1920x1080 scaled to height 720 gives 1920*720/1080 = 1280, so 1280x720.
        if (y > 0) {
            point.y = expectedSizeY;
            point.x = (int) ((x * expectedSizeY * 1.0f) / y);
        }

        return point;
    }

    /**
     * Handles the result of the screen capture permission request
     *
     * @return true if the permission was granted and its data kept
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored and return false, so the caller can route them
        // elsewhere.
        if (requestCode == REQUEST_SCREEN_CAPTURE) {
            if (Activity.RESULT_OK == resultCode) {
                mLastResultCode = resultCode;
                mLastData = data;
                return true;
            } else {
                // A refusal notifies the conference. Data kept from an earlier grant is left as it
                // is.
                CalvofenSDK.conference().onParticipantCanceledScreenShare();
            }
        }
        return false;
    }

    /**
     * Triggers a request for screen share
     */
    public void sendRequestStartScreenShare() {
        this.getEventBus().post(new RequestScreenSharePermissionEvent());
    }

    /**
     * sends a request to the platform to ask for screen share permission
     *
     * @param activity that will handle the call result for the permission
     * @return boolean is this request was successfully sent
     */
    public boolean sendUserPermissionRequest(Activity activity) {
        return this.sendUserPermissionRequest(activity, false);
    }

    /**
     * sets the information about the screen size to share during the conference
     *
     * @param size the screen size to share
     * @return current class
     */
    public ScreenShareService setScreenSizeInformation(Point size) {
        // size must not be null. The point is kept by reference, not copied, so later changes to
        // it also change the shared size.
        Log.d(TAG, "sendUserPermissionRequest: set the screenshare dimension to " + size.x + "x" + size.y);
        this.mLastPoint = size;

        return this;
    }

    @MediaAPI
    public Promise<Boolean> startCustomScreenShare(final VideoCapturerProvider videoCapturerProvider) {
        return new StartCustomScreensharePromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(), getService(IRestApiScreenShare.class),
                CalvofenSDK.conference().getCurrentConference(), getEventBus(),
                videoCapturerProvider)
                .createPromise();
    }

    /**
     * Start a screen share session
     *
     * @param data the permission result data
     * @return start screen share promise
     */
    @MediaAPI
    public Promise<Boolean> startScreenShare(Intent data) {
        int width = DEFAULT_WIDTH;
        int height = DEFAULT_HEIGHT;
        if (null != mLastPoint) {
            width = mLastPoint.x;
            height = mLastPoint.y;
        }
        return new StartScreensharePromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(), getService(IRestApiScreenShare.class),
                CalvofenSDK.conference().getCurrentConference(), getEventBus(),
                data, width, height)
                .createPromise();
    }

    /**
     * Stop the currently running screen share
     *
     * @return stop screen share promise
     */
    @MediaAPI
    public Promise<Boolean> stopScreenShare() {
        return new StopScreenSharePromise(CalvofenSDK.conference(), CalvofenSDK.mediaDevice(), getService(IRestApiScreenShare.class),
                CalvofenSDK.conference().getCurrentConference(), getEventBus())
                .createPromise();
    }

    /**
     * Toggle screen share
     */
    @Deprecated
    @NoDocumentation
    public void toggleScreenShare() {
        // When sharing is off, this only asks for permission. The share itself starts later,
        // through consumeRightsToScreenShare.
        if (isScreenShareOn()) {
            stopScreenShare()
                    .then(ScreenShareService::onToggleScreenShareResult)
                    .error(manageError());
        } else {
            this.sendRequestStartScreenShare();
        }
    }

    /**
     * Asks the platform for the screen capture permission
     *
     * @param activity that will handle the call result for the permission
     * @param useFullScreenSize share a square of the largest screen side
     * @return true once the request was sent
     */
    public boolean sendUserPermissionRequest(Activity activity, boolean useFullScreenSize) {
        // force max screen size if asked
        if (useFullScreenSize) {
            Point screenSize = ScreenHelper.getScreenSize(activity);
            // Both sides take the larger value, so a 1080x1920 screen is shared as 1920x1920.
            screenSize.x = screenSize.y = Math.max(screenSize.x, screenSize.y);
            setScreenSizeInformation(screenSize);
        }

        MediaProjectionManager projectionManager =
                (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // The result arrives in the activity's onActivityResult, which must pass it to this
        // service's onActivityResult with the same request code.
        activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREEN_CAPTURE);

        return true;
    }

    private static void onConsumeRightsResult(Boolean aBoolean, Solver<Object> objectSolver) {
        Log.d(TAG, "onCall: starting screen share");
    }

    static void onToggleScreenShareResult(Boolean aBoolean, Solver<Object> objectSolver) {
        Log.d(TAG, "onSuccess: toggleScreenShare " + aBoolean);
    }
}
