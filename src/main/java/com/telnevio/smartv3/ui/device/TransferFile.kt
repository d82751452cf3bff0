/*
 * Holds a titled transfer item with an optional url and uri.
 */
package com.telnevio.smartv3.ui.device

data class TransferFile(
    val url: String?,
    val uri: String?,
    val title: String
)
