/*
 * Declares a generic source that callers pull items from, with size and progress reporting.
 */
package com.telnevio.smartv3.util.video;

public interface FrameSource<T> {
    T next();

    void progress(float progress);

    int size();
}
