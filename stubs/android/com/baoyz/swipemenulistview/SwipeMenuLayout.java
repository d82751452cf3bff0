// Stand-in for com.baoyz.swipemenulistview.SwipeMenuLayout (SwipeMenuListView): a row: the adapter's view
// over its menu buttons, which sit on the right; opening slides the row's view aside by the menu's width.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuLayout extends FrameLayout {
    private View mContentView;
    private final LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private int mPosition;
    private boolean mOpen;
    private OnMenuButtonClick mOnClick;

    interface OnMenuButtonClick {
        void onClick(SwipeMenuLayout layout, SwipeMenu menu, int index);
    }

    public SwipeMenuLayout(Context context) {
        super(context);
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        // The menu always sits at the end edge; the library can also put it on the left, set by
        // swipe direction.
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        mMenuView.setVisibility(INVISIBLE);
    }

    void setOnMenuButtonClick(OnMenuButtonClick onClick) { mOnClick = onClick; }

    void setContentView(View content) {
        if (mContentView == content) return;
        if (mContentView != null) removeView(mContentView);
        mContentView = content;
        if (content != null) {
            android.view.ViewGroup.LayoutParams lp = content.getLayoutParams();
            int height = lp == null ? LayoutParams.WRAP_CONTENT : lp.height;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public View getContentView() { return mContentView; }

    void setMenu(SwipeMenu menu) {
        mMenu = menu;
        mMenuView.removeAllViews();
        if (menu == null) return;
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setGravity(Gravity.CENTER);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setBackground(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            if (item.getTitle() != null) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) title.setTextSize(item.getTitleSize());
                button.addView(title);
            }
            final int index = i;
            button.setOnClickListener(v -> {
                if (mOnClick != null) mOnClick.onClick(this, mMenu, index);
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public SwipeMenu getMenu() { return mMenu; }

    public LinearLayout getMenuView() { return mMenuView; }

    public int getPosition() { return mPosition; }

    void setPosition(int position) { mPosition = position; }

    public boolean isOpen() { return mOpen; }

    private int menuWidth() {
        int width = 0;
        if (mMenu != null) for (SwipeMenuItem item : mMenu.getMenuItems()) width += item.getWidth();
        return width;
    }

    /**
     * Jumps open by shifting the content left by the summed item widths; the library animates this
     * slide with a scroller.
     */
    public void smoothOpenMenu() {
        mOpen = true;
        mMenuView.setVisibility(VISIBLE);
        if (mContentView != null) mContentView.setTranslationX(-menuWidth());
    }

    /**
     * No animation here: it is closeMenu.
     */
    public void smoothCloseMenu() { closeMenu(); }

    public void closeMenu() {
        mOpen = false;
        mMenuView.setVisibility(INVISIBLE);
        if (mContentView != null) mContentView.setTranslationX(0);
    }
}
