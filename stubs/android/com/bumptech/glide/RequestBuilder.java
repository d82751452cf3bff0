// Stand-in for Glide's RequestBuilder: loads the model off the main thread (OkHttp for http(s), BitmapFactory
// for files, Uris and resources) and delivers the result on the main thread. No caches.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<TranscodeType> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "glide-load");
        t.setDaemon(true);
        return t;
    });
    /** The latest request for each view, so a late result of an older request does not overwrite it. */
    private static final Map<ImageView, Object> VIEW_REQUESTS = new WeakHashMap<>();

    private final Context mContext;
    private final Class<TranscodeType> mTranscodeClass;
    private Object mModel;
    private boolean mSkipMemoryCache;
    private DiskCacheStrategy mDiskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    RequestBuilder(Context context, Class<TranscodeType> transcodeClass) {
        mContext = context;
        mTranscodeClass = transcodeClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        mModel = model;
        return this;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        return load((Object) string);
    }

    public RequestBuilder<TranscodeType> load(Integer resourceId) {
        return load((Object) resourceId);
    }

    public RequestBuilder<TranscodeType> load(Uri uri) {
        return load((Object) uri);
    }

    public RequestBuilder<TranscodeType> load(File file) {
        return load((Object) file);
    }

    public RequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return load((Object) bitmap);
    }

    /** Kept for the caller's sake; this stand-in keeps no memory cache. */
    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        mSkipMemoryCache = skip;
        return this;
    }

    /** Kept for the caller's sake; this stand-in keeps no disk cache. */
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        mDiskCacheStrategy = strategy;
        return this;
    }

    /** Clears the view now, then shows the loaded image (an animated GifDrawable is started). */
    public Target<TranscodeType> into(final ImageView view) {
        final Object token = new Object();
        synchronized (VIEW_REQUESTS) {
            VIEW_REQUESTS.put(view, token);
        }
        view.setImageDrawable(null);
        Target<TranscodeType> target = new Target<TranscodeType>() {
            private boolean current() {
                synchronized (VIEW_REQUESTS) {
                    return VIEW_REQUESTS.get(view) == token;
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (current()) view.setImageDrawable(errorDrawable);
            }

            @Override
            public void onResourceReady(TranscodeType resource, com.bumptech.glide.request.transition.Transition<? super TranscodeType> transition) {
                if (!current()) return;
                if (resource instanceof Bitmap) {
                    view.setImageBitmap((Bitmap) resource);
                } else {
                    view.setImageDrawable((Drawable) resource);
                    if (resource instanceof GifDrawable) ((GifDrawable) resource).start();
                }
            }
        };
        return into(target);
    }

    public <Y extends Target<TranscodeType>> Y into(final Y target) {
        final Object model = mModel;
        if (model == null) {
            MAIN.post(() -> target.onLoadFailed(null));
            return target;
        }
        EXECUTOR.execute(() -> {
            TranscodeType result;
            try {
                result = ModelLoader.load(mContext, model, mTranscodeClass);
            } catch (Exception | OutOfMemoryError e) {
                android.util.Log.w("Glide", "load failed: " + model, e);
                result = null;
            }
            final TranscodeType r = result;
            MAIN.post(() -> {
                if (r == null) target.onLoadFailed(null);
                else target.onResourceReady(r, null);
            });
        });
        return target;
    }
}
