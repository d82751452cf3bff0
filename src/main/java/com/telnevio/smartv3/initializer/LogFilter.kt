/*
 * Hands each log message and its level to a LogWriteTask on the single background executor and
 * returns false; the tag is not written.
 */
package com.telnevio.smartv3.initializer

import com.brinomex.baseble.util.LogLevel
import com.blankj.utilcode.util.ThreadUtils

internal object LogFilter : Function3<LogLevel, String, String, Boolean> {
    override fun invoke(level: LogLevel, tag: String, msg: String): Boolean {
        ThreadUtils.executeBySingle(LogWriteTask(msg, level))
        return false
    }
}
