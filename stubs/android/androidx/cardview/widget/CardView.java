// Stand-in for androidx.cardview.widget.CardView (androidx cardview): a FrameLayout on a rounded
// background of the card colour (app:cardCornerRadius, app:cardBackgroundColor, app:cardElevation).
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mBackground = new GradientDrawable();

    public CardView(Context context) { this(context, null); }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default is white here; androidx takes the default card colour from the theme.
        mBackground.setColor(Color.WHITE);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("cardCornerRadius".equals(name)) setRadius(dimension(attrs.getAttributeValue(i)));
                else if ("cardElevation".equals(name)) setCardElevation(dimension(attrs.getAttributeValue(i)));
                else if ("cardBackgroundColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    if (res != 0) setCardBackgroundColor(context.getColorStateList(res));
                    else setCardBackgroundColor(attrs.getAttributeIntValue(i, Color.WHITE));
                }
            }
        }
        setBackground(mBackground);
        setClipToOutline(true);
    }

    /** A dimension attribute: a resource, or a value such as "8dp" / "8.0dip". */
    private float dimension(String value) {
        if (value == null) return 0;
        if (value.startsWith("@")) {
            try {
                return getResources().getDimension(Integer.parseInt(value.substring(1)));
            } catch (RuntimeException e) {
                return 0;
            }
        }
        String number = value.replaceAll("[^0-9.\\-]", "");
        if (number.isEmpty()) return 0;
        float v = Float.parseFloat(number);
        int unit = value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : value.endsWith("sp") ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, v, getResources().getDisplayMetrics());
    }

    public void setRadius(float radius) { mBackground.setCornerRadius(radius); }

    public float getRadius() { return mBackground.getCornerRadius(); }

    public void setCardBackgroundColor(int color) { mBackground.setColor(color); }

    public void setCardBackgroundColor(ColorStateList color) { mBackground.setColor(color); }

    public void setCardElevation(float elevation) { setElevation(elevation); }

    public float getCardElevation() { return getElevation(); }

    /**
     * Does nothing here; the androidx CardView adds padding for the shadow when this is true.
     */
    public void setUseCompatPadding(boolean useCompatPadding) { }

    /**
     * Ignored here; androidx uses it to pad content clear of the rounded corners.
     */
    public void setPreventCornerOverlap(boolean preventCornerOverlap) { }
}
