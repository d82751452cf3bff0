package com.telnevio.smartv3.biz

import com.telnevio.smartv3.model.ExtraPackageData

/** The answer of the font pack check. */
class FontPackCallback(callback: ResultCallback<Array<ExtraPackageData>>) :
    PackResultCallback<Array<ExtraPackageData>>("checkFontPack", callback)
