// Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView): one button of a row's menu:
// width, icon, background, title.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private final Context mContext;
    private int mId;
    private int mWidth;
    private Drawable mIcon;
    private Drawable mBackground;
    private String mTitle;
    private int mTitleColor;
    private int mTitleSize;

    public SwipeMenuItem(Context context) { mContext = context; }

    public int getId() { return mId; }
    public void setId(int id) { mId = id; }
    public int getWidth() { return mWidth; }
    public void setWidth(int width) { mWidth = width; }
    public Drawable getIcon() { return mIcon; }
    public void setIcon(Drawable icon) { mIcon = icon; }
    public void setIcon(int resId) { mIcon = mContext.getDrawable(resId); }
    public Drawable getBackground() { return mBackground; }
    public void setBackground(Drawable background) { mBackground = background; }
    public void setBackground(int resId) { mBackground = mContext.getDrawable(resId); }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public void setTitle(int resId) { mTitle = mContext.getString(resId); }
    public int getTitleColor() { return mTitleColor; }
    public void setTitleColor(int titleColor) { mTitleColor = titleColor; }
    public int getTitleSize() { return mTitleSize; }
    public void setTitleSize(int titleSize) { mTitleSize = titleSize; }
}
