/*
 * Abstract workbook-level contract whose subclasses add, find, copy and remove sheets by index or
 * name, and find cells by name or reference. They also apply font and protection settings and
 * write or save the workbook. It also publishes shared font and cell-style constants built from
 * StyledFont, StyleFormat, PresetFormats and PatternFormat. Only setSettings has a body here, and
 * that body is empty.
 */
package WelmeZa;

import excelcore.CellRange;
import excelcore.ReadableSheet;
import excelcore.WorkbookOptions;
import excelformat.ColourIndex;
import excelformat.Underline;

import java.io.File;
import java.io.IOException;

import jxl.write.WriteException;

public abstract class SheetStyles {


    public abstract void removeSheet(String name);


    public abstract void removeSheetAt(int index);


    public abstract String[] getStyleNames();


    public abstract void copySheet(String name, SheetWriter sheet, int startColumn, int startRow, int endColumn, int endRow);


    public abstract void open(File file) throws IOException;


    public abstract SheetWriter getSheet(int from, int to);

    public abstract SheetWriter[] getSheets();


    public abstract SheetWriter getSheetAt(int index)
            throws IndexOutOfBoundsException;


    public abstract SheetCell getCellByName(String name);


    public abstract void addFont(String name, String newName, int index);


    public abstract void setCellValue(int index, String name, int newIndex);


    public abstract int sheetCount();


    public abstract String[] sheetNames();


    public abstract SheetWriter getSheetByName(String name);


    public abstract CellRange[] getMergedRanges(String name);


    public abstract void writeSheets() throws IOException, WriteException;


    public abstract SheetWriter createSheetAt(String workbookName, int xmlElementNumber);


    public abstract SheetCell getCellByRef(String cellref);


    /**
     * Uses the FontName-only StyledFont constructor, which means 10 points, normal weight, not
     * italic, and the DEFAULT colour, underline and variant.
     */
    public static final StyledFont ARIAL_10 = new StyledFont(StyledFont.ARIAL);
    /**
     * Same as ARIAL_10 except for the LINK colour and LINK underline, and NUMBER_STYLE is built on
     * it whatever that name suggests.
     */
    public static final StyledFont ARIAL_10_ALT = new StyledFont(StyledFont.ARIAL, 10, StyledFont.NORMAL_WEIGHT, false, ColourIndex.LINK,
            Underline.LINK);
    public static final StyleFormat TEXT_STYLE = new StyleFormat(ARIAL_10, PresetFormats.DEFAULT);
    public static final StyleFormat NUMBER_STYLE = new StyleFormat(ARIAL_10_ALT);
    /**
     * Built from a PatternFormat of the literal pattern, unlike the two styles above, which are
     * built from fonts.
     */
    public static final StyleFormat DATE_STYLE = new StyleFormat(new PatternFormat(";;;"));

    public abstract SheetWriter createSheet(String name, int index, ReadableSheet source);

    public abstract void save() throws IOException;

    /**
     * The options are discarded here, so a subclass that needs them must override this method.
     */
    public void setSettings(WorkbookOptions workbookSettings) {
    }

    public abstract void setFont(Underline underline, int r, int g, int b);

    public abstract void setProtected(boolean protect);

}
