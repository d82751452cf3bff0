/*
 * Works out and applies preview settings for the legacy android.hardware.Camera API: preview size,
 * preview frame-rate range, display orientation and flash mode. Call computePreviewSize first,
 * because it fills previewSize and displayPreviewSize. setDesiredParameters then reads previewSize
 * to configure the camera. The static helpers do the matching between the sizes, modes and ranges
 * the camera supports and the requested ones.
 */
package app.camera;

import media.util.ScreenUtils2;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation") // camera APIs
final public class CameraConfigManager {

	public final Context context;


	/**
	 * Size in camera orientation (width is the longer side); set by computePreviewSize.
	 */
	public Point previewSize;
        /**
         * Same size with width and height swapped in portrait, for laying out the on-screen view.
         */
        public Point displayPreviewSize;

	public CameraConfigManager(Context context) {
		this.context = context;
	}

	public static boolean supportsAutoFocus(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		Collection<String> supportedFocusModes = parameters.getSupportedFocusModes();
		return findFirstSupported(supportedFocusModes,Camera.Parameters.FOCUS_MODE_AUTO) != null;
	}

	/**
	 * Returns the first of values, in argument order, that the collection contains, so earlier
	 * arguments take priority; returns null when supported is null or nothing matches.
	 */
	public static String findFirstSupported(Collection<String> supported, String... values) {
		if (supported != null) {
			for (int i = 0 , n = values.length; i < n; i++) {
				String val = values[i];
				if (supported.contains(val)) { 
					return val;
				}
			}
		}
		return null;
	}

	/**
	 * Picks the size with the smallest sum of width and height differences, stopping early on an
	 * exact match; ties keep the earlier size. For example, with target 1920x1080, 1280x720 scores
	 * 1000 and 1920x1088 scores 8, so 1920x1088 wins. Returns null for an empty list.
	 */
	public static Point findClosestSize(List<Camera.Size> resolutions, Point previewResolution) {
		int bestX = 0;
		int bestY = 0;
		int diff = Integer.MAX_VALUE;
		for (Camera.Size resolution : resolutions) {
			int newX = resolution.width;
			int newY = resolution.height;
			int newDiff = Math.abs(newX - previewResolution.x) + Math.abs(newY - previewResolution.y);
			if (newDiff == 0) {
				bestX = newX;
				bestY = newY;
				break;
			} else if (newDiff < diff) {
				bestX = newX;
				bestY = newY;
				diff = newDiff;
			}
		}

		if (bestX > 0 && bestY > 0) {
			return new Point(bestX, bestY);
		}
		return null;
	}

	public void turnOnFlash(Camera camera) {
		setFlash(camera,true);
	}

	public static Point findBestPreviewSize(Camera.Parameters parameters,Point point) {
		Point bestPreviewSize = findClosestSize(parameters.getSupportedPreviewSizes(), point);

		if (bestPreviewSize == null) {
			// Falls back to the target rounded down to a multiple of 8 in each dimension, so 1085
			// becomes 1080.
			bestPreviewSize = new Point((point.x >> 3) << 3,(point.y >> 3) << 3);
		}

		return bestPreviewSize;
	}

	public final void setFlash(Camera camera,boolean turnOn) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			String flashMode;
			if (turnOn) {
				String[] modes = new String[2];
				int index = 0;
				modes[index++] = Camera.Parameters.FLASH_MODE_TORCH;
				modes[index++] = Camera.Parameters.FLASH_MODE_ON;
				// Torch is preferred; ON is used only when torch is unsupported.
				flashMode = findFirstSupported(parameters.getSupportedFlashModes(), modes);
			} else {
				String[] modes = new String[1];
				int index = 0;
				modes[index] = Camera.Parameters.FLASH_MODE_OFF;
				flashMode = findFirstSupported(parameters.getSupportedFlashModes(), modes);
			}
			if (flashMode != null) {
				parameters.setFlashMode(flashMode);
			}

			// Parameters are written back even when no mode matched, which leaves the flash
			// unchanged; any failure is only printed.
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void turnOffFlash(Camera camera) {
		setFlash(camera,false);
	}


	/**
	 * Always reads the info of camera id 0. Back camera: (orientation - degrees + 360) % 360, so
	 * orientation 90 at ROTATION_90 gives 0. Front camera: the sum is mirrored, so orientation 270
	 * at ROTATION_0 gives (360 - 270) % 360 = 90.
	 */
	public final int getDisplayOrientation() {
		int rotation = 0;
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(0,cameraInfo);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			return 0;
		}
		int degrees = 0;
		switch (windowManager.getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}
		if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			rotation = (cameraInfo.orientation + degrees) % 360;
			rotation = (360 - rotation) % 360;
		} else {
			rotation = (cameraInfo.orientation - degrees + 360) % 360;
		}
		return rotation;
	}


	public void computePreviewSize(Camera camera) {
		Point point = ScreenUtils2.getScreenResolution(context);
		Point screenResolution = new Point();
		screenResolution.x = point.x;
		screenResolution.y = point.y;
		// Camera sizes are listed landscape, so in portrait the target is swapped; a 1080x1920
		// screen is matched as 1920x1080.
		if (ScreenUtils2.isPortrait(context)) {
			screenResolution.x = point.y;
			screenResolution.y = point.x;
		}

		this.previewSize = findBestPreviewSize(camera.getParameters(),screenResolution);
		if (ScreenUtils2.isPortrait(context)) {
			this.displayPreviewSize = new Point(previewSize.y, previewSize.x);
		} else {
			this.displayPreviewSize = this.previewSize;
		}
	}

	public void setDesiredParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		// Requires computePreviewSize to have run, because previewSize is null before that.
		parameters.setPreviewSize(previewSize.x, previewSize.y);
		int[] range = findClosestFpsRange(camera,60.0F);
		if (range != null) {
			int minFps = range[0];
			int maxFps = range[1];
			parameters.setPreviewFpsRange(minFps, maxFps);
		}
		camera.setDisplayOrientation(getDisplayOrientation());
		camera.setParameters(parameters);
	}

	/**
	 * Supported ranges are in fps times 1000, so 60 becomes 60000. A range [15000,30000] scores
	 * 75000, while [30000,30000] scores 60000 and is chosen. Returns null for an empty list.
	 */
	public final int[] findClosestFpsRange(Camera camera,float fps) {
		Camera.Parameters parameters = camera.getParameters();
		List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
		int[] closestRange = null;
		int fpsKey = (int)(fps * 1000.0F);
		int minDiff = Integer.MAX_VALUE;
		Iterator<int[]> i = supportedPreviewFpsRanges.iterator();
		while (i.hasNext()) {
			int[] range = i.next();
			int diff = Math.abs(fpsKey - range[0]) + Math.abs(fpsKey - range[1]);
			if (diff < minDiff) {
				minDiff = diff;
				closestRange = range;
			}
		}
		return closestRange;
	}

	public Point getDisplayPreviewSize() {
		return displayPreviewSize;
	}
}
