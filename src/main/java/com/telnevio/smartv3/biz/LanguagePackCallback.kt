package com.telnevio.smartv3.biz

import com.telnevio.smartv3.model.ExtraPackageData

/** The answer of the language pack check. */
class LanguagePackCallback(callback: ResultCallback<Array<ExtraPackageData>>) :
    PackResultCallback<Array<ExtraPackageData>>("checkLanguagePack", callback)
