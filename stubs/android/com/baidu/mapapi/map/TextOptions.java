// Stand-in for Baidu map's TextOptions: a text label at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    String mText = "";
    int mBgColor;
    int mFontSize = 12;
    int mFontColor = 0xFF000000;
    LatLng mPosition;

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions bgColor(int color) {
        mBgColor = color;
        return this;
    }

    public TextOptions fontSize(int size) {
        mFontSize = size;
        return this;
    }

    public TextOptions fontColor(int color) {
        mFontColor = color;
        return this;
    }

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }
}
