/*
 * Picks a camera output size no larger than the screen, capped at 1920x1080. chooseOptimalSize
 * reads the display's real size, clamps it to DEFAULT_SIZE, sorts the camera's output sizes for
 * the given class by area and returns the largest that fits. SmartSize compares sizes by long and
 * short side, so portrait and landscape sizes can be matched against each other.
 */
package camera;

import android.graphics.Point;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Display;

import androidx.annotation.RequiresApi;

import java.util.Arrays;
import java.util.Comparator;

@RequiresApi(api = 21)
public class CameraSizes {
    private static final int MAX_WIDTH = 1920;
    private static final int MAX_HEIGHT = 1080;
    public static final SmartSize DEFAULT_SIZE = new SmartSize(MAX_WIDTH, MAX_HEIGHT);

    public static SmartSize getDisplaySize(Display display) {
        Point point = new Point();
        display.getRealSize(point);
        return new SmartSize(point.x, point.y);
    }

    public static <T> android.util.Size chooseOptimalSize(Display display, CameraCharacteristics characteristics, Class<T> tClass) {
        SmartSize displaySize = getDisplaySize(display);
        // Either side reaching the cap replaces both sides. A 2400x1080 display becomes 1920x1080,
        // while a 1280x720 display is kept as is.
        if (displaySize.getLongSide() >= DEFAULT_SIZE.getLongSide() || displaySize.getShortSide() >= DEFAULT_SIZE.getShortSide())
            displaySize = DEFAULT_SIZE;

        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        StreamConfigurationMap.isOutputSupportedFor(tClass);
        Size[] sizes = map.getOutputSizes(tClass);

        // Ascending by pixel area, so the reverse loop below meets the biggest candidates first.
        Arrays.sort(sizes, new Comparator<Size>() {
            @Override
            public int compare(Size o1, Size o2) {
                return o1.getHeight() * o1.getWidth() - o2.getHeight() * o2.getWidth();
            }
        });

        // 从大到小遍历，取长边和短边都不超过目标尺寸的第一个
        for (int i = sizes.length - 1; i >= 0; i--) {
            SmartSize size1 = new SmartSize(sizes[i]);
            // With a target of 1920x1080, 1920x1080 fits, but 2048x1536 does not, since 1536 >
            // 1080.
            if (size1.getLongSide() <= displaySize.getLongSide() && size1.getShortSide() <= displaySize.getShortSide()) {
                return size1.size;
            }
        }
        // No output size fits: fall back to the 1920x1080 default.
        return new Size(DEFAULT_SIZE.width, DEFAULT_SIZE.height);
    }

    public static class SmartSize {
        /**
         * Set only by the Size constructor. DEFAULT_SIZE leaves it null, which is why the fallback
         * builds a fresh Size.
         */
        public Size size;

        public int width;
        public int height;

        public SmartSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public SmartSize(Size size) {
            this.size = size;
            this.width = size.getWidth();
            this.height = size.getHeight();
        }

        public int getLongSide() {
            return Math.max(width, height);
        }

        public int getShortSide() {
            return Math.min(width, height);
        }

        @Override
        public String toString() {
            return "SmartSize{" + "width=" + width + ", height=" + height + '}';
        }
    }

}
