package socket

import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.util.SpStore
import java.net.Socket

/**
 * Runs a [SocketTask] on a TCP connection to the app's socket server, whose address is a setting
 * (developer prefs SOCKET_HOST and SOCKET_PORT; this machine by default), off the main thread.
 */
object SocketClient {

    /** What to do on an open connection. */
    interface SocketTask {
        fun run(socket: Socket)
    }

    @JvmStatic
    fun send(
        host: String = SpStore.developerPrefs.getString("SOCKET_HOST", "127.0.0.1"),
        port: Int = SpStore.developerPrefs.getInt("SOCKET_PORT", 9000),
        callback: SocketTask
    ) {
        Thread {
            try {
                Socket(host, port).use { callback.run(it) }
            } catch (e: Exception) {
                LogUtils.e("SocketClient $host:$port -> ${e.message}")
            }
        }.start()
    }
}
