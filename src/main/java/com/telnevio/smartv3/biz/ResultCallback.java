/*
 * Receives the outcome of an operation: a result that may be null on success, or a non-null
 * message on failure.
 */
package com.telnevio.smartv3.biz;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultCallback<T> {
    void onSuccess(@Nullable T result);

    void onFailure(@NotNull String message);
}
