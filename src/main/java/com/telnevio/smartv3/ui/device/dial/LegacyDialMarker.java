/*
 * Deprecated marker interface that declares no methods.
 */
package com.telnevio.smartv3.ui.device.dial;

@Deprecated
public interface LegacyDialMarker {
}
