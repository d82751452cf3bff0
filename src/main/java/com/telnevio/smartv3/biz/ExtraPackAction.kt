package com.telnevio.smartv3.biz

/** checkExtraPack's handler: the same as checkExtraPackVersion's. */
typealias ExtraPackAction = ExtraPackCallback
