package touch;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Single touch rotation listener.
 * Supports horizontal rotation and vertical tilt within a given angle limit.
 */
public final class TouchRotationListener extends GestureDetector.SimpleOnGestureListener implements
        View.OnTouchListener,
        OrientationListener.Listener {

    public final RotationTarget target;

    public final float sensitivity;
    public final GestureDetector detector;

    // Current yaw angle in radians, used to map touch deltas to rotation
    public volatile float angle;

    public final PointF lastTouch = new PointF();
    public final PointF rotation = new PointF();

    /**
     * Instantiate touch listener for {@link RotationTarget target} container with {@link Context context},
     * {@code sensitivity} pixel count per degree of rotation.
     */
    public TouchRotationListener(Context context, RotationTarget target, float sensitivity) {
        this.target = target;
        this.sensitivity = sensitivity;
        this.detector = new GestureDetector(context, this);
        // Starts at pi until setAngle supplies a yaw from the orientation source.
        this.angle = (float) Math.PI;
    }

    /**
     * Set current yaw angle orientation. The stored value is negated and used to rotate
     * touch deltas before they are applied.
     *
     * @param rotationMatrix not used
     * @param angle yaw angle in radians
     */
    @Override public void setAngle(float[] rotationMatrix, float angle) {
        this.angle = -angle;
    }

    @Override public boolean onDown(MotionEvent e) {
        lastTouch.set(e.getX(), e.getY());
        // Returning true from onDown is required for the GestureDetector to deliver the later
        // scroll and tap events.
        return true;
    }

    @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Deltas are measured from the point stored by onDown or the previous scroll, not from
        // distanceX/distanceY. For example, a 100 px drag at sensitivity 10 gives 10.
        float deltaX = (e2.getX() - lastTouch.x) / sensitivity;
        float deltaY = (e2.getY() - lastTouch.y) / sensitivity;
        lastTouch.set(e2.getX(), e2.getY());

        // The volatile angle is read once, so cos and sin use the same value even if setAngle runs
        // on another thread.
        double currentAngle = angle;
        float cos = (float) Math.cos(currentAngle);
        float sin = (float) Math.sin(currentAngle);

        // The drag is rotated by the current angle before it is accumulated. At angle 0 (cos 1,
        // sin 0), x loses deltaX and y gains deltaY.
        rotation.x -= (cos * deltaX - sin * deltaY);
        rotation.y += (sin * deltaX + cos * deltaY); // limited to 45 degrees

        // The clamp runs after every scroll, so accumulated tilt never leaves [-45, 45].
        rotation.y = Math.max(-45, Math.min(45, rotation.y));

        // target must be a SphericalSurfaceView.Renderer. Any other RotationTarget throws
        // ClassCastException here and in onSingleTapUp.
        SphericalSurfaceView.Renderer renderer = (SphericalSurfaceView.Renderer) target;
        // Pitch and both matrices are written under the renderer's monitor, so readers holding
        // that lock never see a partial update.
        synchronized (renderer) {
            renderer.touchPitch = rotation.y;
            renderer.updatePitchMatrix();
            Matrix.setRotateM(renderer.touchYawMatrix, 0, -rotation.x, 0.0F, 1.0F, 0.0F);
        }

        return true;
    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        return ((SphericalSurfaceView.Renderer) target).surfaceView.performClick();
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public interface RotationTarget {
    }
}
