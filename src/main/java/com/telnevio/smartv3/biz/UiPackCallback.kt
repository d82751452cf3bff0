package com.telnevio.smartv3.biz

import com.telnevio.smartv3.model.ExtraPackageData

/** The answer of the ui pack check. */
class UiPackCallback(callback: ResultCallback<Array<ExtraPackageData>>) :
    PackResultCallback<Array<ExtraPackageData>>("checkUiPack", callback)
