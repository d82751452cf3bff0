/*
 * Maps a BleLogText to its mContent field as a CharSequence.
 */
package com.telnevio.smartv3.initializer

import com.valrevia.smable3.entity.BleLogText

object BleLogTextContent : (BleLogText) -> CharSequence {

    override fun invoke(logText: BleLogText): CharSequence = logText.mContent
}
