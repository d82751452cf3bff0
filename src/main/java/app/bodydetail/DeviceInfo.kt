package app.bodydetail

/** The device a body report was measured on. */
class DeviceInfo
