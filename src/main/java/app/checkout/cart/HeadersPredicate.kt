/*
 * Yes-or-no check over OkHttp headers; the shared REJECT_ALL instance returns false for any
 * headers.
 */
package app.checkout.cart

import okhttp3.Headers

fun interface HeadersPredicate {
    fun accepts(headers: Headers): Boolean
    companion object {
        @JvmField
        val REJECT_ALL = object: HeadersPredicate {
            override fun accepts(headers: Headers): Boolean {
                return false
            }
        }
    }
}
