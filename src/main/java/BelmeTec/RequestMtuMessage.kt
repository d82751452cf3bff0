/*
 * Carries one MTU value, taken from BleDefaults.defaultMtu() when none is given.
 */
package BelmeTec

data class RequestMtuMessage(
    val mMtu:Int = BleDefaults.defaultMtu()) : BleMessage() {

    override fun toString(): String {
        return "RequestMtuMessage(mMtu=$mMtu)"
    }
}
