/*
 * Holds the price helpers. The currency symbol depends on ProjectManager.isExportEnabled, and
 * formatPrice puts a unit or that symbol before the amount.
 */
package com.telnevio.smartv3.ui.device.dialpay

import com.telnevio.smartv3.app.ProjectManager

val currencySymbol: String
    get() = if (ProjectManager.isExportEnabled) "$" else "¥"

fun isPayed(payStatus: String? = ""): Boolean {
    // The match is exact and case-sensitive, so null or an empty string gives false.
    return payStatus == "Payed"
}

fun formatPrice(price: Float, priceUnit: String = ""): String {
    val actualPriceUnit = if (priceUnit.isEmpty()) currencySymbol else priceUnit
    return "$actualPriceUnit$price"
}
