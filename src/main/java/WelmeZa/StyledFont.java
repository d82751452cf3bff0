/*
 * Font record for cell styles, built on WritableFontRecord. Constructors take typed wrappers
 * (FontName, FontWeight) plus ColourIndex, Underline and FontVariant, and fill in defaults for any
 * argument left out. They all funnel into one constructor that unwraps these into the primitive
 * values the superclass takes. Setters likewise unwrap their argument and forward it to inherited
 * methods that declare WriteException. Static constants supply common font names and two weights.
 */
package WelmeZa;

import excelformat.ColourIndex;
import excelformat.FontSpec;
import excelformat.FontVariant;
import excelformat.Underline;

import jxl.write.WriteException;
import jxl.write.biff.WritableFontRecord;

public class StyledFont extends WritableFontRecord {

    /**
     * Point size used by every constructor that does not take a size.
     */
    public static final int DEFAULT_POINT_SIZE = 10;
    public static final FontName ARIAL = fontNamed("Arial");

    public static final FontName TIMES_NEW_ROMAN = fontNamed("Times New Roman");
    public static final FontName COURIER_NEW = fontNamed("Courier New");
    public static final FontName TAHOMA = fontNamed("Tahoma");

    /**
     * Weights reach the superclass as raw numbers: 400 for NORMAL_WEIGHT and 700 for BOLD_WEIGHT.
     */
    public static final FontWeight NORMAL_WEIGHT = new FontWeight(400);
    public static final FontWeight BOLD_WEIGHT = new FontWeight(700);

    /**
     * Each of these setters passes its wrapper's int value to a superclass method and keeps no
     * reference to the wrapper.
     */
    public void setFontColour(FontVariant fontVariant) throws WriteException {
        super.X1Lo(fontVariant.getValue());
    }

    public void setUnderlineStyle(Underline underline) throws WriteException {
        super.oIL(underline.getValue());
    }

    public void setWeight(FontWeight weight) throws WriteException {
        super.IIlILXl11(weight.value);
    }

    public void setColourIndex(ColourIndex colorindex) throws WriteException {
        super.LX(colorindex.getValue());
    }

    @Override
    public void IIlX(boolean isItalic) throws WriteException {
        super.IIlX(isItalic);
    }

    @Override
    public void IoIo(int size) throws WriteException {
        super.IoIo(size);
    }

    /**
     * Builds the font from an existing FontSpec instead of from separate attributes.
     */
    public StyledFont(FontSpec paramFontInfo) {
        super(paramFontInfo);
    }

    @Override
    public boolean L1I() {
        return super.L1I();
    }

    @Override
    public void llloLIL1L(boolean isEnabled) throws WriteException {
        super.llloLIL1L(isEnabled);
    }

    /**
     * 字体名称
     */
    public static class FontName {
        /**
         * Public and mutable. The full constructor passes this string itself to the superclass, so
         * reassigning it later does not change a font already built.
         */
        public String name;

        public FontName(String name) {
            this.name = name;
        }
    }

    /**
     * 字体粗细
     */
    public static class FontWeight {
        /**
         * Raw weight handed to the superclass unchanged, for example 400 for NORMAL_WEIGHT.
         */
        public int value;

        public FontWeight(int weight) {
            value = weight;
        }
    }

    /**
     * Defaults to 10 points, normal weight, not italic, and the DEFAULT colour, underline and
     * variant. Each longer overload below replaces the next of these, in that order.
     */
    public StyledFont(FontName fontName) {
        this(fontName, DEFAULT_POINT_SIZE, NORMAL_WEIGHT, false, ColourIndex.DEFAULT, Underline.DEFAULT,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize) {
        this(fontName, pointSize, NORMAL_WEIGHT, false, ColourIndex.DEFAULT, Underline.DEFAULT,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize, FontWeight weight) {
        this(fontName, pointSize, weight, false, ColourIndex.DEFAULT, Underline.DEFAULT,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize, FontWeight weight, boolean italic) {
        this(fontName, pointSize, weight, italic, ColourIndex.DEFAULT, Underline.DEFAULT,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize, FontWeight weight, boolean italic,
            ColourIndex colourIndex) {
        this(fontName, pointSize, weight, italic, colourIndex, Underline.DEFAULT,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize, FontWeight weight, boolean italic,
            ColourIndex colourIndex,
            Underline underline) {
        this(fontName, pointSize, weight, italic, colourIndex, underline,
                FontVariant.DEFAULT);
    }

    public StyledFont(FontName fontName, int pointSize, FontWeight weight, boolean italic,
            ColourIndex colourIndex,
            Underline underline, FontVariant fontVariant) {
        // Unwraps every argument before the superclass runs, so a null wrapper fails here with a
        // NullPointerException.
        super(fontName.name, pointSize, weight.value, italic, colourIndex.getValue(),
                underline.getValue(), fontVariant.getValue());
    }

    /**
     * Creates a new FontName on each call, so two calls with the same string give distinct
     * objects.
     */
    public static FontName fontNamed(String fontName) {
        return new FontName(fontName);
    }
}
