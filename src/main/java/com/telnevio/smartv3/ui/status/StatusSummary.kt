/*
 * Holds a number, a score and a pace as read-only values.
 */
package com.telnevio.smartv3.ui.status

class StatusSummary(val number: String, val score: Float, val pace:String)
