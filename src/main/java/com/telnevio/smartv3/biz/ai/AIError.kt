package com.telnevio.smartv3.biz.ai

import com.telnevio.smartv3.model.JsonFieldContainer

/**
 * The error object of an AI server reply; [message] is what the user is told.
 */
data class AIError(val message: String) : JsonFieldContainer()
