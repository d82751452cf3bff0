/*
 * Receives connection, MTU and characteristic events; every method has an empty default, so
 * implementers override only the ones they need.
 */
package com.brinomex.baseble.connector

interface ConnectorCallback {
    fun onConnectionStateChange(isConnected: Boolean) {}

    fun onMtuChanged() {}

    fun onCharacteristicChanged(value: ByteArray) {}

    fun onCharacteristicWrite(characteristicUuid: String, value: ByteArray) {}

    fun onCharacteristicRead(characteristicUuid: String, value: ByteArray, text: String) {}
}
