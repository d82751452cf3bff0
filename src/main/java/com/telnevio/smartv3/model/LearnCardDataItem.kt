package com.telnevio.smartv3.model

/** A learning card file: its type, name, size text, whether it is chosen, and its picture. */
data class LearnCardDataItem(var type: Int, var name: String, var size: String, var isSelected: Boolean, var icon: Int)

/** A category of learning cards and its cards. */
data class LearnCardItemList(val title: String, val list: MutableList<LearnCardDataItem>)

/** An online audio book (the list is kept but nothing fills it). */
class AudioBookItem
