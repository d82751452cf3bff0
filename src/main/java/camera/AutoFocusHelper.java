/*
 * Base for camera controllers that sends focus requests to the abstract focusAt and leaves
 * preview, zoom and teardown to subclasses. The constructor passes this object to the surface
 * view's setOnTouchListener and creates a CameraGestureDetector that reports back to it. I11XI
 * hands a point straight to focusAt. focusAtCurrent re-focuses at focusPoint or the view centre,
 * at most once per FOCUS_INTERVAL.
 */
package camera;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;

import me.devilsen.czxing.view.AutoFitSurfaceView;

public abstract class AutoFocusHelper implements CameraGestureDetector.Listener, AutoFitSurfaceView.I11XI_2 {

    /**
     * Milliseconds, compared against SystemClock.uptimeMillis.
     */
    public static final long FOCUS_INTERVAL = 1000;

    public final Context context;
    public final CameraGestureDetector gestureDetector;
    public final AutoFitSurfaceView surfaceView;
    public FrameListener frameListener;

    /**
     * These three flags are only read in this class, through their getters; nothing here assigns
     * them.
     */
    public boolean flashEnabled;
    public boolean paused;
    public boolean autoFocusEnabled;
    public Point focusPoint;
    public long lastFocusTime;

    public AutoFocusHelper(Context context, AutoFitSurfaceView surfaceView) {
        this.context = context;
        this.surfaceView = surfaceView;
        surfaceView.setOnTouchListener(this);
        gestureDetector = new CameraGestureDetector(context);
        gestureDetector.setListener(this);
    }

    public abstract void initCamera();

    public abstract void startPreview();

    public abstract void stopPreview();

    public abstract void release();

    public abstract void switchCamera();

    public abstract void onPreviewFrame(byte[] data);

    public abstract float getZoomLevel();

    public abstract float getMaxZoomLevel();

    public abstract float zoomBy(float scale);

    public abstract boolean isReady();

    @Override
    public void I11XI(float x, float y) {
        focusAt(x, y);
    }

    public abstract void focusAt(float x, float y);

    @Override
    public void focusAtCurrent() {
        // Before layout the width is 0 and the centre would be (0, 0). Returning before the time
        // check leaves lastFocusTime untouched.
        if (surfaceView == null || surfaceView.getWidth() == 0) {
            return;
        }
        long curTime = SystemClock.uptimeMillis();
        // For example, with lastFocusTime at 5000, a call at 5400 is dropped (400 < 1000), and a
        // call at 6000 goes ahead.
        if (curTime - lastFocusTime < FOCUS_INTERVAL) {
            return;
        }
        lastFocusTime = curTime;
        int focusX, focusY;
        if (focusPoint != null) {
            focusX = focusPoint.x;
            focusY = focusPoint.y;
        } else {
            // Integer centre, for example (540, 960) for a 1080x1920 view.
            focusX = surfaceView.getWidth() / 2;
            focusY = surfaceView.getHeight() / 2;
        }
        focusAt(focusX, focusY);
    }

    public void setFocusPoint(Point focusPoint) {
        this.focusPoint = focusPoint;
    }

    public void setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    public boolean isAutoFocusEnabled() {
        return autoFocusEnabled;
    }

    public abstract void updateFocus();

    public boolean isPaused() {
        return paused;
    }

    public interface FrameListener {
        void onFrame(byte[] data, int width, int height);
    }
}
