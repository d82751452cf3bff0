package com.telnevio.smartv3.ui.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.Robolectric;

/** The launcher's main screen as a user meets it: a tab is tapped on the bottom bar, a row by its text. */
public final class MainScreen {
    public final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    public MainScreen() {
        idle();
    }

    /** Taps the bottom bar's item [itemId]. */
    public MainScreen tab(int itemId) {
        activity.findViewById(itemId).performClick();
        idle();
        return this;
    }

    /** Taps the shown view that reads [text] (or the nearest parent that takes taps). */
    public void tap(String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("\"" + text + "\" shown", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** The shown text view that reads [text], or null. */
    public static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
