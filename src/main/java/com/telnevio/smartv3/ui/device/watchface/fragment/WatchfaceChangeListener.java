/*
 * Generic callback that receives a changed value and a flag telling whether user interaction
 * caused the change.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment;

public interface WatchfaceChangeListener<T> {

    void onChange(T t, boolean fromInteraction);
}
