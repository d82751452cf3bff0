/*
 * Names the service and characteristic to read, carried as a BleMessage.
 */
package BelmeTec

data class ReadMessage(
        val mService:String,
        val mCharacteristic:String) : BleMessage() {

    override fun toString(): String {
        return "ReadMessage(mService=$mService, mCharacteristic=$mCharacteristic)"
    }
}
