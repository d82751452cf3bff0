// Stand-in for Jieli's SDCardBean: one storage device of the watch and whether it is online.
package com.jieli.jl_filebrowse.bean;

public class SDCardBean {
    private boolean mOnline;

    public boolean isOnline() {
        return mOnline;
    }

    public void setOnline(boolean online) {
        mOnline = online;
    }
}
