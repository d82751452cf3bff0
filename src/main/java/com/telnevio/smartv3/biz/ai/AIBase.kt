/*
 * Holds one AIError in a mutable field; data class equality compares that field.
 */
package com.telnevio.smartv3.biz.ai

import com.telnevio.smartv3.model.JsonFieldContainer

data class AIBase(var error: AIError) : JsonFieldContainer()
