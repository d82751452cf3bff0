// Stand-in for Glide's DiskCacheStrategy: the choices callers name (this stand-in caches nothing).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy();

    private DiskCacheStrategy() {
    }
}
