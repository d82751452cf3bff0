package com.telnevio.smartv3.initializer

import socket.SocketClient
import java.io.File
import java.net.Socket

/** Sends the AGPS file at [path] over the socket connection. */
class AgpsFileSocketTask(private val path: String) : SocketClient.SocketTask {
    override fun run(socket: Socket) {
        socket.getOutputStream().use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }
}
