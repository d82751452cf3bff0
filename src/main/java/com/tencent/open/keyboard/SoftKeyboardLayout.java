/*
 * Detects the soft keyboard while the layout is measured, by comparing the display height with the
 * visible frame's top and this view's measured height. The result goes to an optional listener,
 * and measuring then continues as usual.
 */
package com.tencent.open.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class SoftKeyboardLayout extends RelativeLayout {
    public static final String TAG = "com.tencent.open.b.a";
    public Rect visibleRect;
    public boolean keyboardVisible;
    public OnKeyboardListener listener;

    public interface OnKeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }

    public SoftKeyboardLayout(Context context) {
        super(context);
        visibleRect = null;
        keyboardVisible = false;
        listener = null;
        visibleRect = new Rect();
    }

    public void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleRect);
        int visibleTop = visibleRect.top;
        int defaultDisplayHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: display 1920, visible top 72, measured height 1000 gives 848, so the keyboard
        // counts as shown.
        int softKeyboardHeight = defaultDisplayHeight - visibleTop - height;
        // A gap of more than 100 px below the layout is taken as an open soft keyboard.
        boolean keyboardVisible = softKeyboardHeight > 100;
        // A zero measured height skips notifying. Otherwise the listener fires on every measure
        // pass, not only on a change.
        if (listener != null && height != 0) {
            if (keyboardVisible) {
                // Reports the visible frame height minus vertical padding, not the gap computed
                // above.
                listener.onKeyboardShown(Math.abs(visibleRect.height()) - getPaddingBottom() - getPaddingTop());
            } else {
                listener.onKeyboardHidden();
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
