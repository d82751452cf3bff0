package com.telnevio.smartv3.model

/**
 * One function of the AI screen, shown under its [title] with its [desc], in the group [cat]. Run,
 * it asks the AI [prompt] (a question of [type]).
 */
data class AIFunction(
    val title: String = "",
    val desc: String = "",
    val cat: AIFunctionCat = AIFunctionCat.LIFE,
    val prompt: String = "",
    val type: AIFunctionType = AIFunctionType.CHAT
)
