/*
 * Pairs a service and characteristic with an enable flag defaulting to true, as a BleMessage.
 */
package BelmeTec

data class NotifyMessage(
        val mService:String,
        val mCharacteristic:String,
        val mEnabled:Boolean = true) : BleMessage() {

    override fun toString(): String {
        return "NotifyMessage(mService=$mService, mCharacteristic=$mCharacteristic, mEnabled=$mEnabled)"
    }
}
