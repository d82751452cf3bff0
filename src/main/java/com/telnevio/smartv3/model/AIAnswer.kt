package com.telnevio.smartv3.model

/**
 * One piece of an AI answer: its [text] for the question of [type]; [ended] is 1 on the last piece.
 */
data class AIAnswer(val type: AIFunctionType, val text: String, val ended: Int)
