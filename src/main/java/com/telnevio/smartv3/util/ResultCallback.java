/*
 * Generic callback whose single method, onResult, receives one value of T.
 */
package com.telnevio.smartv3.util;

public interface ResultCallback<T> {
    void onResult(T t);
}
