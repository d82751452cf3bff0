package BelmeTec

/** The watch's GATT layout and the link's defaults. */
object BleDefaults {
    /** The service the watch offers, with one characteristic the phone writes and one the watch notifies on. */
    const val SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
    const val WRITE_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca9e"
    const val NOTIFY_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca9e"

    /** The client characteristic configuration descriptor, written to turn notifications on. */
    const val CCC_UUID = "00002902-0000-1000-8000-00805f9b34fb"

    private const val MTU = 247

    /** The MTU the link asks for after service discovery. */
    @JvmStatic
    fun defaultMtu(): Int = MTU
}
