/*
 * Wraps one Directive; DcsData keeps a list of these structs.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer

import java.io.Serializable

data class DcsStruct(val directive: Directive): JsonFieldContainer(), Serializable
