/*
 * Keeps text logs per token in one shared static map. appendLog adds text to a token's buffer,
 * creating the buffer on first use or replacing it with an empty one when bForce is true. getLog
 * returns the collected text, or an empty string for a token never seen.
 */
package com.quanolin.vtble;

import java.util.HashMap;

public class LogBuffer {

    public static final LogBuffer instance = new LogBuffer();
    public static HashMap<String, StringBuffer> buffers = new HashMap<String, StringBuffer>();

    public static void appendLog(String token, String log, boolean bForce) {
        if (bForce) {
            buffers.put(token, new StringBuffer());
        }

        StringBuffer buffer = buffers.get(token);
        if (buffer == null) {
            buffer = new StringBuffer();
            buffers.put(token, buffer);
        }
        // The marker goes only into an empty buffer, so each new or force-reset log starts with it
        // exactly once.
        if (buffer.length() == 0) {
            buffer.append(" -------> ");
        }
        buffer.append(log);
    }

    public static String getLog(String token) {
        StringBuffer buffer = buffers.get(token);
        if (buffer == null) {
            return "";
        } else {
            return buffer.toString();
        }
    }

    public static LogBuffer getInstance() {
        return instance;
    }
}
