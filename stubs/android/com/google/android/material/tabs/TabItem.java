// Stand-in for com.google.android.material.tabs.TabItem (Material): a tab declared in layout XML; TabLayout
// turns it into a Tab with its text and icon.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TabItem extends View {
    public final CharSequence text;
    public final Drawable icon;

    public TabItem(Context context) { this(context, null); }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        CharSequence t = null;
        Drawable i = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.icon, android.R.attr.text});
            i = a.getDrawable(0);
            t = a.getText(1);
            a.recycle();
        }
        text = t;
        icon = i;
    }
}
