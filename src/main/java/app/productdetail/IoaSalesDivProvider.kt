/*
 * Wraps IoaSalesDivStore's static sales div lookup in an injectable instance; the value may be
 * null.
 */
package app.productdetail

import wl.IoaSalesDivStore

class IoaSalesDivProvider {
    fun getSalesDiv(): String? {
        return  IoaSalesDivStore.getSalesDiv()
    }
}
