// Stand-in for Google's CameraView sample widget. No camera is opened: start() marks it opened, and
// takePicture() hands the callbacks a JPEG of a blank frame the size of the view, on the main thread.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private boolean mOpened;
    private int mFacing = FACING_BACK;
    private int mFlash = FLASH_AUTO;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        mOpened = true;
    }

    public void stop() {
        mOpened = false;
    }

    public boolean isCameraOpened() {
        return mOpened;
    }

    public void addCallback(Callback callback) {
        if (callback != null) mCallbacks.add(callback);
    }

    public void setFacing(int facing) {
        mFacing = facing;
    }

    public int getFacing() {
        return mFacing;
    }

    public void setFlash(int flash) {
        mFlash = flash;
    }

    public int getFlash() {
        return mFlash;
    }

    /** Takes a blank frame as the picture; nothing happens while the camera is not opened. */
    public void takePicture() {
        if (!mOpened) return;
        int w = getWidth() > 0 ? getWidth() : 640;
        int h = getHeight() > 0 ? getHeight() : 480;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        final byte[] data = out.toByteArray();
        post(() -> {
            for (Callback c : new ArrayList<>(mCallbacks)) c.onPictureTaken(this, data);
        });
    }

    /** Camera events. */
    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
