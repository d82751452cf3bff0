/*
 * Two int constants, 0 and 1, labelled START and END for axis flags.
 */
package app.chart;

public class AxisFlags {

	public static final int START = 0;
	public static final int END = 1;

}
