package com.telnevio.smartv3.model

/** The kinds of question the AI assistant answers. */
enum class AIFunctionType {
    CHAT
}
