/*
 * Acts as a Boolean callback that requests an answer for the stored question only when invoked
 * with true.
 */
package com.telnevio.smartv3.biz

import com.telnevio.smartv3.model.AIQuestion

class QueryResultCallback(private val question: AIQuestion, private val maxTokens: Int) : (Boolean) ->Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            AIManager.requestAnswer(question.text, question.type, maxToken = maxTokens)
        }
    }
}
