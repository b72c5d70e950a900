/*
 * Abstract PricesLayoutBinder with no members of its own; PricesRenderer extends it.
 */
package app.productprices

import app.pdp.prices.PricesLayoutBinder

abstract class PricesRendererBase : PricesLayoutBinder
