/*
 * Wraps one AudioItem, which in turn carries a Stream, as a Serializable value.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer

import java.io.Serializable

data class PlayPayload(val audioItem: AudioItem): JsonFieldContainer(), Serializable
