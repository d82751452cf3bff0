/*
 * Logging facade whose five level methods all have empty bodies, so every call through it produces
 * no output.
 */
package com.quanolin.vtble;

public class VTLogger {
    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }
}
