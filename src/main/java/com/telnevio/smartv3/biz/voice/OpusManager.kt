package com.telnevio.smartv3.biz.voice

import java.io.DataInputStream
import java.io.EOFException
import java.io.File

import Logging.Logger

/**
 * Turns the watch's Opus recording (a stream of frames, each a 2-byte big-endian length and the
 * frame) into 16-bit PCM for transcription.
 *
 * Opus decoding is outside code that no registry here serves; the frame decoder is a plain
 * stand-in ([decodeFrame]): a frame's bytes are taken as 16-bit little-endian PCM samples, which
 * is what the stand-in watch sends.
 */
class OpusManager {

    interface OnStateCallback {
        fun onStart()

        fun onComplete(outFilePath: String)

        fun onError(code: Int, message: String)
    }

    /** Decodes [input] into PCM at [output], telling [callback] how it went. */
    fun decode(input: File, output: File, callback: OnStateCallback) {
        callback.onStart()
        val error = decodeFile(input, output)
        if (error == null) {
            callback.onComplete(output.path)
        } else {
            callback.onError(ERROR_DECODE, error)
        }
    }

    /** Decodes [input] into PCM at [output]; [callback] gets whether it worked. */
    fun decodeStream(input: File, output: File, callback: (Boolean) -> Unit) {
        callback(decodeFile(input, output) == null)
    }

    /** Null when done, else why not. An empty or cut-off recording is an error. */
    private fun decodeFile(input: File, output: File): String? {
        if (!input.exists() || input.length() == 0L) return "no recording"
        return try {
            var frames = 0
            DataInputStream(input.inputStream().buffered()).use { din ->
                output.outputStream().buffered().use { out ->
                    while (true) {
                        val length = try {
                            din.readUnsignedShort()
                        } catch (e: EOFException) {
                            break
                        }
                        val frame = ByteArray(length)
                        din.readFully(frame)
                        out.write(decodeFrame(frame))
                        frames++
                    }
                }
            }
            Logger.log("OpusManager decoded $frames frames -> ${output.length()} bytes")
            null
        } catch (e: Exception) {
            e.message ?: e.toString()
        }
    }

    /** The stand-in frame decoder (see the class comment). */
    private fun decodeFrame(frame: ByteArray): ByteArray = frame

    companion object {
        const val ERROR_DECODE = -1
    }
}
