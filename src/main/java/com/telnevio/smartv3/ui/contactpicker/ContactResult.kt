package com.telnevio.smartv3.ui.contactpicker

/**
 * A contact picked from the phone's address book: its name, its numbers and the index group
 * (the name's first letter, "#" for anything else) the lists are grouped and sorted by.
 */
data class ContactResult(
    var displayName: String = "",
    var phoneNumbers: MutableList<PhoneNumber> = mutableListOf(),
    var itemGroups: String = "#"
) {
    data class PhoneNumber(var number: String = "")
}
