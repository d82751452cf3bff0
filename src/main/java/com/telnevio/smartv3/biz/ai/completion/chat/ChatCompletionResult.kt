package com.telnevio.smartv3.biz.ai.completion.chat

/**
 * One streamed chunk of a chat completion: each choice's [ChatCompletionChoice.delta] holds the
 * next piece of the answer.
 */
data class ChatCompletionResult(val choices: List<ChatCompletionChoice>)

data class ChatCompletionChoice(val delta: ChatMessage)

data class ChatMessage(val content: String)
