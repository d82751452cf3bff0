/*
 * Two int constants, 0 and 1, for an off or on state.
 */
package app.chart;

public class StateFlags {

    public static final int OFF = 0;
    public static final int ON = 1;


}
