/*
 * Wraps a date-valued cell record so it can serve as both a SheetCell and a DateValueCell. Every
 * setter and constructor passes its arguments straight to the DateRecord superclass. copyAt builds
 * a new cell at another position from this one.
 */
package WelmeZa;

import excelcore.DateValueCell;
import excelformat.CellStyle;

import java.util.Date;

import jxl.write.biff.DateRecord;

public class DateCell extends DateRecord implements SheetCell, DateValueCell {
    /**
     * Shared instance made with GMTDate's no-argument constructor, for callers of the overloads
     * that take a GMTDate.
     */
    public static final DateRecord.GMTDate DEFAULT_FORMAT = new DateRecord.GMTDate();

    @Override
    public void setDate(Date date) {
        super.setDate(date);
    }

    @Override
    public void setDate(Date date, DateRecord.GMTDate dt) {
        super.setDate(date, dt);
    }

    @Override
    public SheetCell copyAt(int column, int row) {
        // Builds the copy through the (column, row, source) constructor below, and this cell keeps
        // its own position.
        return new DateCell(column, row, this);
    }

    public DateCell(int column, int row, Date date) {
        super(column, row, date);
    }

    public DateCell(int column, int row, Date date, DateRecord.GMTDate gmtDate) {
        super(column, row, date, gmtDate);
    }

    public DateCell(int column, int row, Date date, CellStyle format) {
        super(column, row, date, format);
    }

    public DateCell(int column, int row, Date date, CellStyle format, boolean flag) {
        super(column, row, date, format, flag);
    }

    public DateCell(int column, int row, Date date, CellStyle format, DateRecord.GMTDate gmtDate) {
        super(column, row, date, format, gmtDate);
    }

    public DateCell(int column, int row, DateCell source) {
        super(column, row, source);
    }

    public DateCell(DateValueCell cell) {
        super(cell);
    }
}
