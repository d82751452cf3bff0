/*
 * Backs the lI_2 enable switch with a public field that starts true, which I11XI reads and
 * setEnable replaces.
 */
package com.angcyo.dsladapter.filter;

/**
 * 一个可以开/关的Filter
 */
public abstract class LI1o1XX_2 implements lI_2 {
    public boolean loXLo1X1 = true;

    @Override
    public boolean I11XI() {
        return loXLo1X1;
    }

    @Override
    public void setEnable(boolean loXLo1X1) {
        this.loXLo1X1 = loXLo1X1;
    }
}
