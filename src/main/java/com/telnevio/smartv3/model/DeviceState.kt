package com.telnevio.smartv3.model

/** The server's state of a watch: the payment address bound to it. */
data class DeviceState(val payAddress: String = "")
