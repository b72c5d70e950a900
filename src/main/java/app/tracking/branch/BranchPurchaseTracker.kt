/*
 * Turns a purchase model into a Branch PURCHASE event and logs it with the application context.
 * Prices are converted with the order currency and settings; the event carries revenue,
 * transaction id and custom order data, and each order item adds a product item holding one
 * content item with price, quantity, sub-total and metadata.
 */
package app.tracking.branch

import android.content.Context
import app.analytics.ModelTracker
import app.common.PriceFormatter
import app.tracking.model.PurchaseModel
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.common.di.ApplicationContext
import com.evtetra.common.utils.ProductNumberUtils
import io.branch.referral.util.BRANCH_STANDARD_EVENT.PURCHASE
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tracks Branch Purchase Event directly using Branch SDK.
 */
class BranchPurchaseTracker(
	private val branchIoEventProvider: BranchEventProvider,
	@ApplicationContext
	private val appContext: Context,
	private val settingsRegistry: SettingsRegistry,
) : ModelTracker<PurchaseModel> {

	override fun track(model: PurchaseModel?) {
		// A null model logs nothing.
		if (model == null) return

		branchIoEventProvider.createEvent(PURCHASE).apply {
			val purchaseInfo = BranchPurchaseInfo(
				orderId = model.orderNumber,
				email = model.customerEmail,
				promoCode = model.promoCode
			)

			with(PriceFormatter) {
				// The order date is the current device time, formatted in the default locale, so
				// its text differs by locale.
				val formatter: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
				val total = convertPrice(
					model.orderTotal,
					model.currency,
					settingsRegistry
				)
				addCustomData("Order Date", formatter.format(Date()))
				addCustomData("Order Number", model.orderNumber)
				addCustomData("Total", total.toString())
				setRevenue(total)
				setTransactionId(model.orderNumber)
				setCurrency(BranchEventMapper.toCurrency(model.currency))

				// Each order line becomes its own product item wrapping a single content item.
				model.items.forEach { item ->
					val productItem = branchIoEventProvider.createProductItem().apply item@{
						this@item.addProducts(
							branchIoEventProvider.createContentItem().apply product@{
								val unitPrice = convertPrice(item.unitPrice, model.currency, settingsRegistry)
								// Sub-total is quantity times converted unit price, for example 3
								// at 19.99 gives 59.97, before toPriceDecimal.
								val purchaseSubTotal = (item.quantity * unitPrice).toPriceDecimal()

								price = unitPrice
								quantity = item.quantity.toDouble()
								sku = item.productNumber
								this.productNumber = item.productNumber
								productName = item.description
								category = item.category

								BranchEventMapper.applyPurchase(this@product, purchaseInfo)

								addCustomMetadata("\$customer_facing_product_id", item.customerFacingId)
								addCustomMetadata("\$item_number", ProductNumberUtils.normalize(item.productNumber))
								addCustomMetadata("\$og_description", item.description)
								addCustomMetadata("\$og_title", item.description)
								addCustomMetadata("\$og_image_url", item.imageUrl)
								addCustomMetadata("\$subtotal", purchaseSubTotal.toString())
							}
						)
					}
					addContentItems(productItem)
				}
			}

			// Logged once, after every item is added, so the event holds the full item list.
			this.logEvent(appContext)
		}
	}
}
