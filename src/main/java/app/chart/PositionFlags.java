/*
 * Three int constants, 0 to 2, for normal, selected and disabled positions.
 */
package app.chart;

public class PositionFlags {
	
	public static final int NORMAL= 0;
	public static final int SELECTED  = 1;
    public static final int DISABLED = 2;

}
