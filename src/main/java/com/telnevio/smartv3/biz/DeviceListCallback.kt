package com.telnevio.smartv3.biz

/** DeviceInfoChecker's name for the online device list answer, which [OnlineDeviceListCallback] handles. */
typealias DeviceListCallback = OnlineDeviceListCallback
