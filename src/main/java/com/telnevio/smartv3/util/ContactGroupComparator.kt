/*
 * Orders contact results by their itemGroups label so a sorted contact list places two marker
 * labels at the ends.
 */
package com.telnevio.smartv3.util

import com.telnevio.smartv3.ui.contactpicker.ContactResult

class ContactGroupComparator : Comparator<ContactResult> {

    // "@" sorts first, "#" sorts last, the rest alphabetically
    override fun compare(o1: ContactResult, o2: ContactResult): Int {
        if (o1.itemGroups == o2.itemGroups) return 0
        // Equal labels already returned 0, so "@" compared with "#" reaches this check and gives
        // -1.
        if (o1.itemGroups == "@" || o2.itemGroups == "#") return -1
        if (o1.itemGroups == "#" || o2.itemGroups == "@") return 1
        return o1.itemGroups.compareTo(o2.itemGroups)
    }
}
