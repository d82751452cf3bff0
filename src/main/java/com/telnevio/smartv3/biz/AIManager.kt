package com.telnevio.smartv3.biz

import Logging.Logger
import RequestMode.ResponseCallback
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telnevio.smartv3.biz.ai.AIError
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.util.SpStore
import java.util.UUID

/**
 * The chat server side of the AI functions: request bodies, the answer callback and settings.
 */
object AIManager {

    /** Setting: the chat server's base URL; runs point it at the local stand-in. */
    const val KEY_OPENAI_BASE_URL = "OPENAI_BASE_URL"

    /** Setting: whether answers are also spoken. */
    const val KEY_TTS_ENABLED = "ai_tts_enabled"

    private const val DEFAULT_MAX_TOKENS = 1000

    /** Receives the streamed answers of [requestAnswer]. */
    var callback: ResponseCallback<AIAnswer>? = null

    /** The last error the AI servers reported. */
    var lastError: AIError? = null
        private set

    fun chatCompletionsUrl(): String =
        SpStore.developerPrefs.getString(KEY_OPENAI_BASE_URL, "https://api.openai.com").trimEnd('/') + "/v1/chat/completions"

    fun isTtsEnabled(): Boolean = SpStore.userPrefs.getBoolean(KEY_TTS_ENABLED, false)

    fun reportError(error: AIError) {
        lastError = error
        Logger.log("AIManager reportError -> ${error.message}")
    }

    fun createSessionId(): String = UUID.randomUUID().toString()

    /** A streamed chat request asking [question] as the user. */
    fun buildChatRequest(question: String, maxTokens: Int = DEFAULT_MAX_TOKENS): String {
        val message = JsonObject().apply {
            addProperty("role", "user")
            addProperty("content", question)
        }
        return JsonObject().apply {
            addProperty("model", "gpt-3.5-turbo")
            add("messages", JsonArray().apply { add(message) })
            addProperty("max_tokens", maxTokens)
            addProperty("stream", true)
        }.toString()
    }

    fun buildRequestBody(question: String, maxToken: Int = DEFAULT_MAX_TOKENS): String =
        buildChatRequest(question, maxToken)

    /** Streams the answer to [question] to [callback]; an empty question is refused. */
    fun requestAnswer(question: String, type: AIFunctionType, maxToken: Int = DEFAULT_MAX_TOKENS): Boolean {
        if (question.isBlank()) return false
        ThreadUtils.executeByIo(OpenAiChatCompletionTask(question, maxToken, type))
        return true
    }
}
