package com.telnevio.smartv3.model

/** The server's configuration of a watch model: the URL of its picture. */
data class DeviceConfigInfo(val deviceImage: String = "")
