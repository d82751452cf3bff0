/*
 * Callback that receives the new integer index each time it changes.
 */
package com.telnevio.smartv3.ui.device.dial;

public interface DialIndexListener {
    void onIndexChanged(int index);
}
