// Stand-in for MPAndroidChart's Entry: one (x, y) point of a chart.
package com.github.mikephil.charting.data;

public class Entry {
    private float mX;
    private float mY;
    private Object mData;

    public Entry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(float y) {
        mY = y;
    }

    /** Any object the caller attaches to the entry. */
    public Object getData() {
        return mData;
    }

    public void setData(Object data) {
        mData = data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + mX + " y: " + mY;
    }
}
