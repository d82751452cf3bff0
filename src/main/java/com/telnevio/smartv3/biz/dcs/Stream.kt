package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * The audio of a play directive: where it is fetched from.
 */
data class Stream(val url: String) : JsonFieldContainer(), Serializable
