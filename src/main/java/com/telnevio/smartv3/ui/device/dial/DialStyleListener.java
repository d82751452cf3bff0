/*
 * Callback that receives the new integer style each time it changes.
 */
package com.telnevio.smartv3.ui.device.dial;

public interface DialStyleListener {
    void onStyleChanged(int style);
}
