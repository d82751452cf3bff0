// Stand-in for MPAndroidChart's IndexAxisValueFormatter: the label at the value's (rounded) index, "" outside.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> mValues;

    public IndexAxisValueFormatter(Collection<String> values) {
        mValues = values == null ? new ArrayList<>() : new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        // Here 1.6 gives label 2; the library returns "" when rounding and truncating differ.
        int index = Math.round(value);
        if (index < 0 || index >= mValues.size()) return "";
        String s = mValues.get(index);
        return s == null ? "" : s;
    }
}
