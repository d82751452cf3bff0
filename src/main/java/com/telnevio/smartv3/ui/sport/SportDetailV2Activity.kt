package com.telnevio.smartv3.ui.sport

/**
 * The workout detail of watches that sync their tracks; the same rows as [SportDetailActivity].
 */
class SportDetailV2Activity : SportDetailActivity()
