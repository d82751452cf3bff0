/*
 * Gives Xl filters an on/off flag, enabled by default, that I11XI returns and setEnable
 * overwrites.
 */
package com.angcyo.dsladapter.filter;

/**
 * 一个可以开/关的Filter
 */
public abstract class IoL1lLXoo_2 implements Xl {
    public boolean I11XI = true;

    @Override
    public boolean I11XI() {
        return I11XI;
    }

    @Override
    public void setEnable(boolean bool) {
        I11XI = bool;
    }

}
