package com.telnevio.smartv3.model

/** The groups the AI functions are shown in. */
enum class AIFunctionCat {
    LIFE,
    WORK,
    AMUSEMENT
}
