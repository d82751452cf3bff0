package com.telnevio.smartv3.model

/** The server's answer to creating an order: the order's number. */
data class AccountCreateOrder(val orderNum: String = "")
