package com.telnevio.smartv3.model

import RequestMode.ResponseCallback
import android.app.Activity
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.pop.MessageDialog

/*
 * The functions of the AI screen: each is a title and a description (string-array
 * ai_functions_<cat>: title|description|prompt per entry), grouped by AIFunctionCat.
 */

private fun functionsOf(cat: AIFunctionCat, arrayId: Int): List<AIFunction> =
    Utils.getApp().resources.getStringArray(arrayId).map {
        val parts = it.split('|')
        AIFunction(parts[0], parts.getOrElse(1) { "" }, cat, parts.getOrElse(2) { parts[0] })
    }

/** Every function, LIFE first, then WORK and AMUSEMENT. */
val allAIFunction: List<AIFunction>
    get() = functionsOf(AIFunctionCat.LIFE, R.array.ai_functions_life) +
        functionsOf(AIFunctionCat.WORK, R.array.ai_functions_work) +
        functionsOf(AIFunctionCat.AMUSEMENT, R.array.ai_functions_amusement)

/** The functions of one group. */
fun aiFunctionsOf(cat: AIFunctionCat): List<AIFunction> = allAIFunction.filter { it.cat == cat }

/** The functions shown first on the AI screen: the first of each group. */
val hotAIFunction: List<AIFunction>
    get() = AIFunctionCat.values().mapNotNull { cat -> aiFunctionsOf(cat).firstOrNull() }

/** The functions whose title or description holds [key] (ignoring case); none for a blank key. */
fun searchAIFunction(key: String): List<AIFunction> =
    if (key.isBlank()) listOf() else allAIFunction.filter {
        it.title.contains(key.trim(), true) || it.desc.contains(key.trim(), true)
    }

/**
 * Runs [f]: its prompt goes to the AI and the whole answer is shown in a message dialog titled
 * with the function; an error of the AI server is shown instead.
 */
fun Activity.toAIFunction(f: AIFunction) {
    AIManager.callback = AIFunctionAnswerCallback(this, f)
    if (!AIManager.requestAnswer(f.prompt, f.type)) {
        ToastUtils.showLong(R.string.request_error)
    }
}

/** Shows the finished answer to [f] (or the error) over [activity], if it is still open. */
private class AIFunctionAnswerCallback(private val activity: Activity, private val f: AIFunction) :
    ResponseCallback<AIAnswer> {
    override fun handleResponse(response: AIAnswer?) {
        if (response == null || response.ended != 1) return
        show(response.text)
    }

    override fun handleError(error: String) {
        show(activity.getString(R.string.request_error) + " " + error)
    }

    private fun show(text: String) {
        ThreadUtils.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) return@runOnUiThread
            MessageDialog(activity).apply {
                titleText = f.title
                contentText = text
                setFirstButton()
            }.showAtContent()
        }
    }
}
