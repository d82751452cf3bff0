/*
 * Picks a whole number from one wheel, optionally followed by a unit label from a string resource.
 * The wheel lists min to max, and with useZero and a positive min an extra first item, zeroText,
 * stands for 0; positionOf and valueAt translate between wheel positions and values under that
 * layout. Every change of range, zero option or zero text rebuilds the wheel through fillWheel and
 * repositions it on the current value, which onWheelChanged keeps up to date and passes to the
 * listener.
 */
package com.telnevio.smartv3.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.telnevio.smartv3.view.WheelView.WheelView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One wheel of whole numbers from min to max, with an optional unit label after it. With useZero,
 * 0 is offered before min and may be shown as zeroText.
 */
public class IntValuePicker extends WheelRow {

    private final WheelView wheel;
    private final TextView unitView;
    private int min = 0;
    private int max = 100;
    private boolean useZero;
    private String zeroText = "0";
    private int value;
    private Function1<Integer, Unit> mListener;

    public IntValuePicker(Context context) {
        this(context, null);
    }

    public IntValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = addWheel();
        unitView = new TextView(context);
        unitView.setVisibility(View.GONE);
        addView(unitView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        fillWheel();
    }

    private void fillWheel() {
        List<String> items = numbers(min, max, "%d");
        // The zero item is inserted only for a positive min; with min 0 or below positions map
        // straight to min plus position.
        if (useZero && min > 0) {
            items.add(0, zeroText);
        }
        wheel.setItems(items);
        wheel.setInitPosition(positionOf(value));
    }

    /**
     * With the zero item every other position shifts by one: for min 5, value 0 is position 0 and
     * value 7 is 7 - 5 + 1 = 3.
     */
    private int positionOf(int value) {
        if (useZero && min > 0) {
            return value == 0 ? 0 : value - min + 1;
        }
        return value - min;
    }

    /**
     * The reverse of positionOf: with min 5 and the zero item, position 3 gives 3 - 1 + 5 = 7.
     */
    private int valueAt(int position) {
        if (useZero && min > 0) {
            return position == 0 ? 0 : position - 1 + min;
        }
        return position + min;
    }

    public void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // A value below the new minimum is raised to it, except 0 while the zero item is offered.
        if (value < min && !(useZero && value == 0)) {
            value = min;
        }
        fillWheel();
    }

    public void setUseZero(boolean useZero) {
        this.useZero = useZero;
        fillWheel();
    }

    public void setZeroText(String zeroText) {
        this.zeroText = zeroText;
        fillWheel();
    }

    /**
     * 0 hides the label; any other value is read as a string resource id.
     */
    public void setUnit(int unitRes) {
        if (unitRes == 0) {
            unitView.setVisibility(View.GONE);
        } else {
            unitView.setText(unitRes);
            unitView.setVisibility(View.VISIBLE);
        }
    }

    public void setValuse(int value) {
        this.value = value;
        wheel.setInitPosition(positionOf(value));
    }

    public int getValue() {
        return value;
    }

    public Function1<Integer, Unit> getMListener() {
        return mListener;
    }

    public void setMListener(Function1<Integer, Unit> listener) {
        mListener = listener;
    }

    @Override
    protected void onWheelChanged() {
        // The field follows the wheel, so getValue returns the latest pick without asking the
        // wheel.
        value = valueAt(wheel.getSelectedItem());
        if (mListener != null) {
            mListener.invoke(value);
        }
    }
}
