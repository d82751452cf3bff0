package BelmeTec

/** Writes mData to a characteristic; done when the link reports the write. */
data class WriteMessage(
        val mService: String,
        val mCharacteristic: String,
        val mData: ByteArray) : BleMessage() {

    override fun toString(): String {
        return "WriteMessage(mService=$mService, mCharacteristic=$mCharacteristic, size=${mData.size})"
    }
}
