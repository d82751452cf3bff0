// Stand-in for com.google.android.material.tabs.TabLayout (Material): a row of tabs (text, icon or custom
// view); a tap selects a tab, and the selection listeners hear of selected / unselected / reselected tabs.
// TabItem children declared in XML become tabs.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    public static final int MODE_AUTO = 2;
    public static final int GRAVITY_FILL = 0;
    public static final int GRAVITY_CENTER = 1;
    public static final int GRAVITY_START = 2;

    private final LinearLayout mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private Tab mSelected;
    private int mMode = MODE_FIXED;
    private ColorStateList mTabTextColors;

    public TabLayout(Context context) { this(context, null); }

    public TabLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        mStrip.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(mStrip, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof TabItem) {
            TabItem item = (TabItem) child;
            Tab tab = newTab();
            if (item.text != null) tab.setText(item.text);
            if (item.icon != null) tab.setIcon(item.icon);
            addTab(tab);
        } else {
            throw new IllegalArgumentException("Only TabItem instances can be added to TabLayout");
        }
    }

    // HorizontalScrollView refuses a second child in these before reaching addView(child, index, params).
    @Override
    public void addView(View child) { addView(child, -1, child.getLayoutParams()); }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) { addView(child, -1, params); }

    public Tab newTab() { return new Tab(this); }

    public void addTab(Tab tab) { addTab(tab, mTabs.size(), mTabs.isEmpty()); }

    public void addTab(Tab tab, boolean setSelected) { addTab(tab, mTabs.size(), setSelected); }

    public void addTab(Tab tab, int position) { addTab(tab, position, mTabs.isEmpty()); }

    public void addTab(Tab tab, int position, boolean setSelected) {
        if (tab.mParent != this) throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        mTabs.add(position, tab);
        // Only MODE_FIXED splits the width evenly. MODE_AUTO is laid out like MODE_SCROLLABLE
        // here, while Material's TabLayout treats it as fixed until the tabs outgrow the width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                mMode == MODE_FIXED ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, mMode == MODE_FIXED ? 1f : 0f);
        mStrip.addView(tab.mView, position, lp);
        renumber();
        if (setSelected) selectTab(tab);
    }

    public void removeTab(Tab tab) { removeTabAt(tab.getPosition()); }

    public void removeTabAt(int position) {
        Tab tab = mTabs.remove(position);
        mStrip.removeView(tab.mView);
        renumber();
        if (tab == mSelected) {
            // Clearing the selection first means listeners get no onTabUnselected for the removed
            // tab, which Material's TabLayout does report.
            mSelected = null;
            if (!mTabs.isEmpty()) selectTab(mTabs.get(Math.max(0, position - 1)));
        }
    }

    public void removeAllTabs() {
        mTabs.clear();
        mStrip.removeAllViews();
        mSelected = null;
    }

    private void renumber() {
        for (int i = 0; i < mTabs.size(); i++) mTabs.get(i).mPosition = i;
    }

    public int getTabCount() { return mTabs.size(); }

    public Tab getTabAt(int index) { return index < 0 || index >= mTabs.size() ? null : mTabs.get(index); }

    public int getSelectedTabPosition() { return mSelected == null ? -1 : mSelected.mPosition; }

    public void selectTab(Tab tab) {
        Tab previous = mSelected;
        List<OnTabSelectedListener> listeners = new ArrayList<>(mListeners);
        if (previous == tab) {
            if (tab != null) for (OnTabSelectedListener l : listeners) l.onTabReselected(tab);
            return;
        }
        mSelected = tab;
        if (previous != null) {
            previous.mView.setSelected(false);
            for (OnTabSelectedListener l : listeners) l.onTabUnselected(previous);
        }
        if (tab != null) {
            tab.mView.setSelected(true);
            for (OnTabSelectedListener l : listeners) l.onTabSelected(tab);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) { mListeners.remove(listener); }

    public void clearOnTabSelectedListeners() { mListeners.clear(); }

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            Tab tab = getTabAt(position);
            if (tab != null && tab != mSelected) selectTab(tab);
        }
    };
    private final OnTabSelectedListener mPagerTabListener = new OnTabSelectedListener() {
        @Override public void onTabSelected(Tab tab) { if (mViewPager != null) mViewPager.setCurrentItem(tab.getPosition()); }
        @Override public void onTabUnselected(Tab tab) { }
        @Override public void onTabReselected(Tab tab) { }
    };
    private final DataSetObserver mPagerObserver = new DataSetObserver() {
        @Override
        public void onChanged() { populateFromPager(); }
    };

    public void setupWithViewPager(ViewPager viewPager) { setupWithViewPager(viewPager, true); }

    /** One tab per page, titled by the adapter; selecting a tab turns the page and turning a page selects its tab. */
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        if (mPagerAdapter != null) mPagerAdapter.unregisterDataSetObserver(mPagerObserver);
        removeOnTabSelectedListener(mPagerTabListener);
        mViewPager = viewPager;
        // The adapter is read once, here. Material's TabLayout also follows an adapter later set
        // on the ViewPager, but this stub keeps working from the old one.
        mPagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        viewPager.addOnPageChangeListener(mPageListener);
        addOnTabSelectedListener(mPagerTabListener);
        if (mPagerAdapter != null && autoRefresh) mPagerAdapter.registerDataSetObserver(mPagerObserver);
        populateFromPager();
    }

    private void populateFromPager() {
        removeAllTabs();
        if (mPagerAdapter == null) return;
        for (int i = 0; i < mPagerAdapter.getCount(); i++) addTab(newTab().setText(mPagerAdapter.getPageTitle(i)), false);
        Tab current = getTabAt(mViewPager.getCurrentItem());
        if (current != null) selectTab(current);
    }

    /**
     * Only tabs added afterwards take the new mode. In Material's TabLayout the change is applied
     * to the tabs already shown as well.
     */
    public void setTabMode(int mode) { mMode = mode; }

    public int getTabMode() { return mMode; }

    /**
     * Ignored in this stub. Material's TabLayout uses it to fill, center or start-align the tabs.
     */
    public void setTabGravity(int gravity) { }

    /**
     * Ignored. This stub draws no selection indicator at all, while Material's TabLayout paints
     * its indicator in this colour.
     */
    public void setSelectedTabIndicatorColor(int color) { }

    public void setTabTextColors(int normalColor, int selectedColor) {
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor}));
    }

    public void setTabTextColors(ColorStateList textColor) {
        mTabTextColors = textColor;
        for (Tab tab : mTabs) tab.update();
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static class Tab {
        final TabLayout mParent;
        final LinearLayout mView;
        private final TextView mTextView;
        private final ImageView mIconView;
        private View mCustomView;
        int mPosition = -1;
        private CharSequence mText;
        private Drawable mIcon;
        private Object mTag;

        Tab(TabLayout parent) {
            mParent = parent;
            Context c = parent.getContext();
            mView = new LinearLayout(c);
            mView.setOrientation(LinearLayout.VERTICAL);
            mView.setGravity(Gravity.CENTER);
            mIconView = new ImageView(c);
            mTextView = new TextView(c);
            mTextView.setGravity(Gravity.CENTER);
            mView.addView(mIconView);
            mView.addView(mTextView);
            mView.setOnClickListener(v -> select());
            update();
        }

        public int getPosition() { return mPosition; }

        public Tab setText(CharSequence text) { mText = text; update(); return this; }

        public Tab setText(int resId) { return setText(mParent.getResources().getText(resId)); }

        public CharSequence getText() { return mText; }

        public Tab setIcon(Drawable icon) { mIcon = icon; update(); return this; }

        public Tab setIcon(int resId) { return setIcon(mParent.getContext().getDrawable(resId)); }

        public Drawable getIcon() { return mIcon; }

        public Tab setTag(Object tag) { mTag = tag; return this; }

        public Object getTag() { return mTag; }

        public Tab setCustomView(View view) {
            if (mCustomView != null) mView.removeView(mCustomView);
            mCustomView = view;
            if (view != null) mView.addView(view);
            update();
            return this;
        }

        public Tab setCustomView(int layoutResId) {
            return setCustomView(LayoutInflater.from(mParent.getContext()).inflate(layoutResId, mView, false));
        }

        public View getCustomView() { return mCustomView; }

        public TabLayout getParent() { return mParent; }

        public void select() { mParent.selectTab(this); }

        public boolean isSelected() { return mParent.mSelected == this; }

        void update() {
            boolean custom = mCustomView != null;
            mTextView.setText(mText);
            mTextView.setVisibility(!custom && mText != null ? View.VISIBLE : View.GONE);
            if (mParent.mTabTextColors != null) mTextView.setTextColor(mParent.mTabTextColors);
            mIconView.setImageDrawable(mIcon);
            mIconView.setVisibility(!custom && mIcon != null ? View.VISIBLE : View.GONE);
        }
    }
}
