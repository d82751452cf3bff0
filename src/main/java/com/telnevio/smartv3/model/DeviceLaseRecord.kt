package com.telnevio.smartv3.model

/** The last bound device, kept after unbinding. */
class DeviceLaseRecord
