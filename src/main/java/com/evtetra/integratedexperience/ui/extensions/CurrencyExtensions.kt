package com.evtetra.integratedexperience.ui.extensions

import java.text.NumberFormat
import java.util.Currency

/** The amount in the given ISO 4217 currency, as the device's locale writes money: "$49.98". */
fun Double.toCurrencyString(currencyCode: String): String =
    NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(this)
