package com.telnevio.smartv3.model

/** The shared look of the sport record items. */
class SportRecordItemCommonData
