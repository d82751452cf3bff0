// Stand-in for com.baoyz.swipemenulistview.SwipeMenu (SwipeMenuListView): the items of one row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();
    private int mViewType;

    public SwipeMenu(Context context) { mContext = context; }

    public Context getContext() { return mContext; }

    public void addMenuItem(SwipeMenuItem item) { mItems.add(item); }

    public void removeMenuItem(SwipeMenuItem item) { mItems.remove(item); }

    public List<SwipeMenuItem> getMenuItems() { return mItems; }

    public SwipeMenuItem getMenuItem(int index) { return mItems.get(index); }

    public int getViewType() { return mViewType; }

    public void setViewType(int viewType) { mViewType = viewType; }
}
