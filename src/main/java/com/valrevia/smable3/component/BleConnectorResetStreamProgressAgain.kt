package com.valrevia.smable3.component

// reset the progress again
internal object BleConnectorResetStreamProgressAgain : () -> Unit {
    override fun invoke() {
        // only once everything has been completed
        if (BleConnector.mStreamProgressTotal == BleConnector.mStreamProgressCompleted) {
            // Same rule as BleConnectorResetStreamProgress: -1 keeps both equal, so repeats change
            // nothing.
            BleConnector.mStreamProgressTotal = -1
            BleConnector.mStreamProgressCompleted = -1
        }
    }
}
