/*
 * Holds one shared integer constant, CODE, set to 2202.
 */
package app.model;

public class Codes {

    public static final int CODE = 2202;

}
