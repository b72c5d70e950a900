package com.evtetra.internals.pelmeza

/**
 * Shows the shopper why a speed-buy order failed.
 */
interface PelmeZaErrorHandler {

    fun handle(throwable: Throwable)
}
