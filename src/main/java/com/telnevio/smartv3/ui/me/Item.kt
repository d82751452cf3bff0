/*
 * Pairs a mutable title with mutable content text; both are required.
 */
package com.telnevio.smartv3.ui.me

data class Item(var title: String, var content: String)
