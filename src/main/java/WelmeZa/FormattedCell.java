/*
 * A boolean-valued cell, whatever its name suggests. It extends BooleanRecord and implements
 * SheetCell and FlagCell, and every method and constructor defers to the superclass.
 */
package WelmeZa;

import excelcore.FlagCell;
import excelformat.CellStyle;

public class FormattedCell extends jxl.write.biff.BooleanRecord implements SheetCell, FlagCell {
    @Override
    public void Ll(boolean value) {
        super.Ll(value);
    }

    @Override
    public SheetCell copyAt(int column, int row) {
        // The copy comes from the (column, row, source) constructor, so it is a new cell at the
        // given position built from this one.
        return new FormattedCell(column, row, this);
    }

    public FormattedCell(int column, int row, boolean value) {
        super(column, row, value);
    }

    public FormattedCell(int column, int row, boolean value, CellStyle format) {
        super(column, row, value, format);
    }

    public FormattedCell(FlagCell cell) {
        super(cell);
    }

    public FormattedCell(int column, int row, FormattedCell source) {
        super(column, row, source);
    }
}
