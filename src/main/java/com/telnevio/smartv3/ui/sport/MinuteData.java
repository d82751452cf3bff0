/*
 * Holds a mutable pair of ints, total and num, and compares, hashes and prints instances by those
 * two values. Instances can be duplicated with copy, or with copy$default, which takes this
 * instance's value for any argument whose mask bit is set.
 */
package com.telnevio.smartv3.ui.sport;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MinuteData {
    public int total;
    public int num;

    // Bits of mask choose which arguments are replaced by this instance's current values.
    public static MinuteData copy$default(MinuteData minuteData, int total, int num, int mask, Object unused) {
        // Example: for an instance with total 5 and num 2, mask 1 with arguments 9 and 7 gives
        // total 5, num 7; mask 3 gives total 5, num 2; mask 0 gives total 9, num 7.
        return minuteData.copy((mask & 1) != 0 ? minuteData.total : total, (mask & 2) != 0 ? minuteData.num : num);
    }
    
    @NotNull
    public final com.telnevio.smartv3.ui.sport.MinuteData copy(int total, int num) {
        return new MinuteData(total, num);
    }
    
    @java.lang.Override()
    public boolean equals(@Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false.
        if (!(other instanceof MinuteData)) {
            return false;
        }
        MinuteData minuteData = (MinuteData) other;
        if (total != minuteData.total) {
            return false;
        }
        return num == minuteData.num;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Example: total 3 and num 4 hash to 97. Both fields feed the hash, so instances that are
        // equal always hash the same.
        return total * 31 + num;
    }
    
    @java.lang.Override()
    @NotNull
    public java.lang.String toString() {
        return "MinuteData(total=" + total + ", num=" + num + ")";
    }
    
    public final int component1() {
        return total;
    }
    
    public final int getTotal() {
        return total;
    }
    
    public final void setTotal(int p0) {
        total = p0;
    }
    
    public final int component2() {
        return num;
    }
    
    public final int getNum() {
        return num;
    }
    
    public final void setNum(int p0) {
        num = p0;
    }
    
    public MinuteData(int total, int num) {
        super();
        this.total = total;
        this.num = num;
    }
}
