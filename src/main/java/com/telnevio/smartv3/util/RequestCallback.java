/*
 * Generic callback with separate failure and success methods, each taking a T.
 */
package com.telnevio.smartv3.util;

public interface RequestCallback<T> {
    void onFailure(T t);

    void onSuccess(T t);
}
