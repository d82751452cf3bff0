/*
 * Creates SportManager's callback list; being copy-on-write, it lets listeners be added or removed
 * while a notification loop iterates over it.
 */
package com.telnevio.smartv3.ui.sport

import java.util.concurrent.CopyOnWriteArrayList

internal class SportCallbacksProvider : () -> CopyOnWriteArrayList<SportManager.SportCallback> {
    override fun invoke(): CopyOnWriteArrayList<SportManager.SportCallback> {
        return CopyOnWriteArrayList<SportManager.SportCallback>()
    }
}
