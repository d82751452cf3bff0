// Stand-in for Glide: with(context) starts a request; loading itself is in RequestBuilder/ModelLoader.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
