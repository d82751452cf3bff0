package com.telnevio.smartv3.util

import Logging.Logger
import android.view.View
import functions.Action

/** A tap on the view runs [action]. */
fun View.onClick(action: Action<*>) {
    setOnClickListener { action() }
}

/** A tap on [view] runs [action]; the same as [onClick]. */
fun runWith(view: View, action: Action<*>) = view.onClick(action)

/** Records an analytics event; this build has no analytics service, so the event is only logged. */
fun trackEvent(name: String) {
    Logger.log("trackEvent $name")
}
