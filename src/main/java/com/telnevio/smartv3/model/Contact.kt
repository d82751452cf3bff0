package com.telnevio.smartv3.model

/** A phone contact sent to the watch. */
data class Contact(val name: String, val phone: String)
