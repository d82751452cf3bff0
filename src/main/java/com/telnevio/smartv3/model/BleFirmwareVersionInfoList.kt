package com.telnevio.smartv3.model

/** The firmware versions the server knows for a watch. */
class BleFirmwareVersionInfoList
