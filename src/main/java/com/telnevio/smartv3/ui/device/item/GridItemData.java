/*
 * Immutable pair of int values, text and img, compared by value. copy builds a new instance from
 * explicit values, and copy$default lets a caller keep either current value by setting mask bits.
 * component1 and component2 return the fields in declaration order.
 */
package com.telnevio.smartv3.ui.device.item;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * Data holder for grid items in device dashboard.
 */
public final class GridItemData {
    public final int text;
    public final int img;

    public GridItemData(int text, int img) {
        this.text = text;
        this.img = img;
    }

    // Bit 0 of the mask keeps the current text, bit 1 keeps the current img
    public static GridItemData copy$default(GridItemData item, int text, int img, int mask, Object unused) {
        // Example: for an item (2, 3) with text 5, img 9 and mask 1, bit 0 keeps text 2 and img
        // becomes 9, giving (2, 9).
        return item.copy((mask & 1) != 0 ? item.text : text, (mask & 2) != 0 ? item.img : img);
    }

    public final int component1() {
        return text;
    }

    public final int getImg() {
        return img;
    }

    @NotNull
    public final GridItemData copy(int text, int img) {
        return new GridItemData(text, img);
    }

    public final int component2() {
        return img;
    }

    public final int getText() {
        return text;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof GridItemData)) {
            return false;
        }
        GridItemData item = (GridItemData) other;
        if (text != item.text) {
            return false;
        }
        return img == item.img;
    }

    @Override
    public int hashCode() {
        // Example: (2, 3) hashes to 2*31+3 = 65. Equal objects always hash alike because equals
        // compares the same two fields.
        return text * 31 + img;
    }

    @Override
    @NotNull
    public String toString() {
        return "GridItem(text=" + text + ", img=" + img + ")";
    }
}
