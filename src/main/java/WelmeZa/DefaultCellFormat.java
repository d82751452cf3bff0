/*
 * Format built by passing 0 and null to the FormatBase constructor, with no added behaviour.
 */
package WelmeZa;

import excelformat.FormatBase;

public final class DefaultCellFormat extends FormatBase {


    public DefaultCellFormat() {
        super(0, null);
    }

}
