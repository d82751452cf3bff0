/*
 * Generic callback pair notified when an item is selected or deselected. Each call carries a flag
 * telling whether an interaction event caused it.
 */
package com.telnevio.smartv3.ui.device.watchface.fragment;

public interface WatchfaceSelectionListener<T> {

    public void onSelect(T item, boolean isInteractionEvent);

    public void onDeselect(T item, boolean isInteractionEvent);
}
