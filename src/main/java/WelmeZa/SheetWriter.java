/*
 * Write side of a single sheet, extending the read-only ReadableSheet view. Its operations add,
 * insert, replace and look up cells, insert or remove rows and columns, and merge and group
 * ranges. Others set row and column sizes, visibility and styles, and handle pictures, headers,
 * footers, page layout and protection. Many of them declare WriteException or
 * RowsExceededException, which callers must catch or propagate.
 */
package WelmeZa;

import excelcore.CellRange;
import excelcore.LineView;
import excelcore.ReadableSheet;
import excelformat.CellStyle;
import excelformat.PageLayout;
import excelformat.PaperFormat;

import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

public interface SheetWriter extends ReadableSheet {

    public void removePicture(SheetPicture picture);

    public void setPageSetup(PageLayout publicPageSetup);

    public void setProtected(boolean z);

    public void setFooter(String format, String middle, String last);


    public void setHeader(String ItemTypeName, String ItemTypeWidth, String borderForm);

    void addCell(SheetCell cell)
            throws WriteException;

    void setDefaultRowHeight(int height);

    void groupRows(int startrow, int endrow, boolean wtf)
            throws WriteException, RowsExceededException;

    public void setRowHidden(int row, int column, boolean hide)
            throws RowsExceededException;

    public void removeColumn(int column);

    /**
     * Returns the merged area as a CellRange, the same type removeMergedCells takes.
     */
    CellRange mergeCells(int startColumn, int startRow, int endColumn, int endRow)
            throws WriteException, RowsExceededException;

    public void setColumnWidth(int column, int width)
            throws WriteException, RowsExceededException;

    public void groupColumns(int startrow, int endrow, boolean wtf)
            throws WriteException, RowsExceededException;

    public void setDisplayGridlines(boolean show);

    public void setCellFormat(int col, int row, CellStyle format);

    /**
     * Takes an explicit column and row along with the cell, where addCell and replaceCell take
     * only the cell.
     */
    void insertCell(SheetCell cell, int column, int row)
            throws WriteException;

    void setRowVisible(int i, boolean statement)
            throws RowsExceededException;

    public void setRowHeight(int rn, int twip)
            throws WriteException, RowsExceededException;

    SheetCell getCellByName(String label);

    /**
     * Column views are passed around as SheetEntry objects: getColumnViews returns them, and
     * setColumnView, insertColumn and updateColumnView each take one.
     */
    public void setColumnView(SheetEntry resultview);

    void removeMergedCells(CellRange range);

    public SheetCell getCell(int column, int row);

    void autoSizeColumn(int column);

    public void addImage(PageLayout layout, PaperFormat format, double width, double height);

    public void addImageAt(PageLayout layout, double v, double v1);

    public void setRowPageBreak(int row);

    /**
     * Redeclares the ReadableSheet method as an override without changing its signature.
     */
    @Override
    int getImageCount();

    public SheetEntry[] getColumnViews();

    public void insertColumn(SheetEntry column)
            throws WriteException, RowsExceededException;

    void updateColumnView(SheetEntry entry, boolean flag);

    void setDefaultColumnWidth(int width);

    public void removeRow(int row);


    /**
     * setRowStyle declares no checked exception, whereas setColumnStyle declares
     * RowsExceededException.
     */
    void setRowStyle(int rownum, LineView rowcellformat);

    void setColumnStyle(int column, LineView cellFormat)
            throws RowsExceededException;

    void replaceCell(SheetCell cell)
            throws WriteException, RowsExceededException;

    public void insertRows(int row, int rows)
            throws RowsExceededException;

    /**
     * Pictures are added and removed as objects but read back by index through getPicture.
     */
    void addPicture(SheetPicture picture);

    SheetPicture getPicture(int index);

    public void setSpan(int col, int row);

    void setName(String newname);
}
