/*
 * Robolectric test of the watch-driven camera, with the camera permission granted and a bound
 * watch. A CAMERA push with value 1 makes the app start CameraActivity. A push with value 2 takes
 * a photo, which must reach the media store as no longer pending. The album button then opens an
 * AlbumActivity that lists that one photo.
 */
package com.telnevio.smartv3.ui.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import com.telnevio.smartv3.R;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    @After
    public void unbind() {
        BoundWatch.unbind();
    }

    /** Photos the media store shows (written and no longer pending). */
    private static int savedPhotos(Application app) {
        // Counts only images whose IS_PENDING is 0, so a photo still being written is not counted;
        // a null cursor counts as 0.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.IS_PENDING + " = 0", null, null)) {
            return cursor == null ? 0 : cursor.getCount();
        }
    }

    @Test
    public void theWatchOpensTheCameraAndItsShutterSavesAPhotoShownInTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        StandInWatch watch = BoundWatch.bind();

        watch.push(BleKey.CAMERA, BleKeyFlag.UPDATE, 1);
        BoundWatch.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, opened).setup().get();
        // Advances the main looper's clock by 500 ms so the camera's delayed start-up work runs
        // before the shutter push.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        watch.push(BleKey.CAMERA, BleKeyFlag.UPDATE, 2);
        BoundWatch.idle();
        // Polls for up to 100 rounds of 50 ms, about 5 s in all, and sleeps between idles, because
        // idling the main looper alone does not finish saving the photo.
        for (int i = 0; i < 100 && savedPhotos(app) == 0; i++) {
            Thread.sleep(50);
            BoundWatch.idle();
        }
        assertEquals(1, savedPhotos(app));

        camera.findViewById(R.id.btn_album).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        // The album is only created, not resumed, and is expected to list the one saved photo.
        assertEquals(1, Robolectric.buildActivity(AlbumActivity.class, album).create().get().getMPhotos().size());
    }
}
