package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

/**
 * One directive of an answer: what to play.
 */
data class Directive(val payload: PlayPayload) : JsonFieldContainer(), Serializable
