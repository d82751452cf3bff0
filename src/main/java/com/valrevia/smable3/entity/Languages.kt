package com.valrevia.smable3.entity

import java.util.Locale

/** Language codes the watch understands, keyed by the phone's language. */
object Languages {
    private val CODES = listOf("zh", "en", "de", "es", "fr", "it", "ja", "ko", "pt", "ru", "ar", "nl", "pl", "tr", "th", "vi", "id", "ms", "uk", "cs")

    /** The code of the phone's current language, English (1) when the watch has none for it. */
    @JvmStatic
    fun languageToCode(): Int = CODES.indexOf(Locale.getDefault().language).let { if (it < 0) 1 else it }
}
