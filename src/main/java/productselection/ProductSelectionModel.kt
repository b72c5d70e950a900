/*
 * Gives app.product.WelteRenRequest a second name, ProductSelectionModel; both denote one type.
 */
package productselection

typealias ProductSelectionModel = app.product.WelteRenRequest
