package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * The spoken form of an answer: its text and the address of its audio.
 */
data class DcsTts(val text: String, val url: String) : JsonFieldContainer(), Serializable
