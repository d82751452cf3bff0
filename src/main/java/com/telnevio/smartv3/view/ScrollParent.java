package com.telnevio.smartv3.view;

import android.view.ViewGroup;

/**
 * A scrolling ancestor found by {@link ScrollUtils#findScrollParent}, and how many ancestors lie
 * between it and the view.
 */
public class ScrollParent {
    public ViewGroup parent;
    public int depth;
}
