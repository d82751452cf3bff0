package com.telnevio.smartv3.model

/** A question put to the AI assistant, of the kind [type]. */
data class AIQuestion(val text: String, val type: AIFunctionType)
