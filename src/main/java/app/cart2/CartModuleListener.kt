/*
 * Callback pair through which a cart module reports confirmation or dismissal.
 */
package app.cart2

interface CartModuleListener {
    fun onConfirm()
    fun onDismiss()
}
