/*
 * Checks that PreviewBitmapTarget shows a Glide-decoded bitmap and clears the cell's placeholder.
 * The test writes a small solid-blue PNG to the app cache and has Glide load it into a
 * PreviewBitmapTarget wrapped around an ImageView. It then polls the main looper until the view
 * has a drawable. Finally it checks the bitmap's size and colour and that the grey background
 * became transparent.
 */
package com.telnevio.smartv3.ui.device.dial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A saved watch-face preview loads from its file and shows in the picker cell. */
@RunWith(RobolectricTestRunner.class)
public class PreviewBitmapTargetTest {
    @Test
    public void previewFileIsShownAndPlaceholderCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "preview.png");
        // A 24 by 16 size is not square, so a swapped width and height or any rescaling shows up
        // in the size asserts.
        Bitmap source = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so a decoded pixel must equal
            // Color.BLUE exactly.
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(app);
        // The grey background stands for the placeholder; the last assert expects the target to
        // have replaced it.
        view.setBackgroundColor(Color.GRAY);

        Glide.with(app).asBitmap().load(file.getAbsolutePath()).into(new PreviewBitmapTarget(view));
        // Glide decodes off the main thread and posts the result, so each pass sleeps and drains
        // the main looper. The loop runs at most 100 passes of 20 ms, about 2 s.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(view.getDrawable());
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(24, shown.getWidth());
        assertEquals(16, shown.getHeight());
        assertEquals(Color.BLUE, shown.getPixel(5, 5));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) view.getBackground()).getColor());
    }
}
