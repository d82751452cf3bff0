/*
 * Lazily creates one shared manager whose constructor registers a new skin listener with the
 * inflater obtained from the given context.
 */
package EvbeLia;

import listener.SkinListener;

import core.SkinInflater;

import android.content.Context;

public class SkinManager {

    public static volatile SkinManager instance;

    public SkinManager(Context context) {
        SkinInflater.getInstance(context).addListener(new SkinListener());
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static SkinManager getInstance() {
        return instance;
    }

    public static SkinManager getInstance(Context context) {
        // Double-checked locking on the volatile field; later context arguments are ignored once
        // the instance exists.
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager(context);
                }
            }
        }
        return instance;
    }
}
