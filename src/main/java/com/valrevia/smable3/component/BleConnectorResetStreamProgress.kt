package com.valrevia.smable3.component

// reset the progress
internal object BleConnectorResetStreamProgress : () -> Unit {
    override fun invoke() {
        // only once everything has been completed
        if (BleConnector.mStreamProgressTotal == BleConnector.mStreamProgressCompleted) {
            // Both become -1, so they stay equal and repeat calls change nothing.
            BleConnector.mStreamProgressTotal = -1
            BleConnector.mStreamProgressCompleted = -1
        }
    }
}
