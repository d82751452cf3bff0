// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView (Material): a row of buttons,
// one per visible item of its menu (from app:menu or inflateMenu; items may be removed later); a tap selects
// an item and asks the selected listener first.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout {
    private final Menu mMenu;
    private final List<MenuItem> mShown = new ArrayList<>();
    private int mSelectedItemId = View.NO_ID;
    private OnItemSelectedListener mSelectedListener;
    private OnItemReselectedListener mReselectedListener;
    private ColorStateList mIconTint, mTextColor;

    public BottomNavigationView(Context context) { this(context, null); }

    public BottomNavigationView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public BottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // PopupMenu gives a plain platform Menu to hold the items.
        mMenu = new PopupMenu(context, this).getMenu();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("menu".equals(attrs.getAttributeName(i))) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) inflateMenu(res);
                }
            }
        }
    }

    public Menu getMenu() { return mMenu; }

    /**
     * Material throws when a menu has more than five items; this stub keeps them all.
     */
    public void inflateMenu(int resId) {
        new MenuInflater(getContext()).inflate(resId, mMenu);
        refresh();
    }

    public int getMaxItemCount() { return 5; }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { mSelectedListener = listener; }

    @Deprecated
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mSelectedListener = listener == null ? null : listener::onNavigationItemSelected;
    }

    public void setOnItemReselectedListener(OnItemReselectedListener listener) { mReselectedListener = listener; }

    public int getSelectedItemId() {
        refresh();
        return mSelectedItemId;
    }

    /** Selects the item with this id, as a tap on it does. */
    public void setSelectedItemId(int itemId) {
        refresh();
        MenuItem item = mMenu.findItem(itemId);
        if (item != null) select(item);
    }

    public void setItemIconTintList(ColorStateList tint) { mIconTint = tint; rebuild(); }

    public void setItemTextColor(ColorStateList textColor) { mTextColor = textColor; rebuild(); }

    /**
     * Ignored here, as is setItemHorizontalTranslationEnabled; Material uses them to change how
     * labels and icons show.
     */
    public void setLabelVisibilityMode(int mode) { }

    public void setItemHorizontalTranslationEnabled(boolean enabled) { }

    private void select(MenuItem item) {
        // With no reselected listener, Material passes a tap on the selected item to the selected
        // listener; here nothing happens.
        if (item.getItemId() == mSelectedItemId) {
            if (mReselectedListener != null) mReselectedListener.onNavigationItemReselected(item);
            return;
        }
        if (mSelectedListener != null && !mSelectedListener.onNavigationItemSelected(item)) return;
        mSelectedItemId = item.getItemId();
        for (MenuItem m : mShown) m.setChecked(m == item);
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(mShown.get(i) == item);
    }

    /** Rebuilds the buttons when the menu's visible items changed. */
    private void refresh() {
        List<MenuItem> now = new ArrayList<>();
        for (int i = 0; i < mMenu.size(); i++) if (mMenu.getItem(i).isVisible()) now.add(mMenu.getItem(i));
        if (now.equals(mShown)) return;
        mShown.clear();
        mShown.addAll(now);
        if (mMenu.findItem(mSelectedItemId) == null || !mShown.contains(mMenu.findItem(mSelectedItemId))) {
            mSelectedItemId = mShown.isEmpty() ? View.NO_ID : mShown.get(0).getItemId();
        }
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (MenuItem item : mShown) {
            LinearLayout button = new LinearLayout(getContext());
            button.setOrientation(VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setId(item.getItemId());
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(item.getIcon());
            // Without a tint list icons keep their own colours; Material tints them from the theme
            // by default.
            if (mIconTint != null) icon.setImageTintList(mIconTint);
            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            if (mTextColor != null) title.setTextColor(mTextColor);
            button.addView(icon);
            button.addView(title);
            button.setSelected(item.getItemId() == mSelectedItemId);
            item.setChecked(item.getItemId() == mSelectedItemId);
            button.setOnClickListener(v -> select(item));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refresh();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    @Deprecated
    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public interface OnItemReselectedListener {
        void onNavigationItemReselected(MenuItem item);
    }
}
