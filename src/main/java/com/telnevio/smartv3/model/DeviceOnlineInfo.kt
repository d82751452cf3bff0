package com.telnevio.smartv3.model

/** One watch model of the server's device list. */
class DeviceOnlineInfo
