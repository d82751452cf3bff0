package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.valrevia.smable3.component.BleConnector;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.VendorServer;
import standin.watch.StandInWatch;

/**
 * The app's start command (not a test: it asserts nothing, and its name keeps it out of the test
 * run). Robolectric plays Android: the real Application from the manifest starts, the server
 * stand-in runs on localhost with API_BASE_URL and OPENAI_BASE_URL pointed at it, the stand-in watch is in range
 * (paired with -Dwatch=paired), then the launcher activity opens (or the one named by
 * -Dscreen=ClassName) and what it shows is printed; -Dpng=/path.png saves a picture of it.
 *
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dscreen=LoginActivity] [-Dpng=/tmp/s.png] [-Dwatch=paired]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VendorServer server = new VendorServer().start(0);
        try {
            SPUtils.getInstance("user").put("API_BASE_URL", server.getBaseUrl());
            SPUtils.getInstance("developer").put("OPENAI_BASE_URL", "http://127.0.0.1:" + server.getPort());
            System.out.println("application: " + app.getClass().getName() + ", server stand-in: " + server.getBaseUrl());

            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            StandInWatch watch = StandInWatch.install(app);
            // Worn for the last day, its AGPS file on the server stand-in.
            watch.getModel().liveLastHours(24);
            watch.setAgpsFileUrl(server.getBaseUrl() + VendorServer.AGPS_FILES + "EPO.DAT");
            if ("paired".equals(System.getProperty("watch"))) {
                BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
                // The session's sync follows a moment after connecting; its records are saved in the background.
                for (int i = 0; i < 100; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    Thread.sleep(10);
                }
                // A new binding sends the settings, as the add-device screen does.
                com.telnevio.smartv3.ble.BleIdentityHelper.INSTANCE.onIdentityCreated();
                idle();
                System.out.println("watch: " + StandInWatch.NAME + " " + StandInWatch.ADDRESS + " bound=" + BleConnector.INSTANCE.isBound());
            } else {
                System.out.println("watch: " + StandInWatch.NAME + " in range, not paired");
            }

            Intent intent = screenIntent(app, System.getProperty("screen", ""));
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            System.out.println("screen: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            print(root, "");

            String png = System.getProperty("png", "");
            if (!png.isEmpty()) {
                int width = 1080;
                int height = 1920;
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("png: " + png);
            }
        } finally {
            server.stop();
        }
    }

    /** The launcher activity, or the manifest's activity whose (simple) class name is given. */
    private static Intent screenIntent(Application app, String screen) throws Exception {
        if (screen.isEmpty()) {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
            return launch;
        }
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        for (ActivityInfo activity : info.activities) {
            if (activity.name.equals(screen) || activity.name.endsWith("." + screen)) {
                return new Intent().setClassName(app, activity.name);
            }
        }
        throw new IllegalArgumentException("no activity " + screen + " in the manifest");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible views, one a line: class, id and text (an empty field shows its hint). */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id given in code
            }
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                line.append(" \"").append(text).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" [").append(((EditText) view).getHint()).append(']');
            }
        }
        if (view instanceof CompoundButton && ((CompoundButton) view).isChecked()) line.append(" (checked)");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
