/*
 * Builds the list of text modules that shows the OMS information block with the cart's applied
 * promotions, either for the cart or for the order review. Both entry points first store the
 * matching OmsInfoIconModel ordinal in selectedModelOrdinal and then call buildModules.
 * buildModules turns each applied promotion into a module, puts a summary module in front and, for
 * the cart only, adds a footer module after them. buildTextModule reads the stored ordinal, so the
 * field must be set before any module is built.
 */
package app.cart

import android.content.Context
import app.res.R
import app.res.SapphireDimension
import com.evtetra.common.di.ApplicationContext
import com.evtetra.models.bo.checkout.CartBO
import com.evtetra.models.bo.checkout.getAppliedPromotions
import com.evtetra.models.bo.checkout.promotions.AppliedPromotionsBO
import modules.ModuleFactory
import productdetail.ProductDetailItem
import textmodule.TextModule
import textmodule.TextModuleConfig

class OmsInfoModuleFactory(
    @ApplicationContext private val context: Context
) : ModuleFactory {

    /**
     * Passed as modelName to every module built. It stays -1 until one of the create methods has
     * run.
     */
    private var selectedModelOrdinal = -1

    override fun createOrderReviewModules(cartBO: CartBO): List<ProductDetailItem> {
        // This must come before buildModules, because every module built reads this field.
        selectedModelOrdinal = OmsInfoIconModel.OMS_INFO_ICON_ON_ORDER_REVIEW_MODEL.ordinal
        return buildModules(cartBO)
    }

    override fun createCartModules(cartBO: CartBO): List<ProductDetailItem> {
        selectedModelOrdinal = OmsInfoIconModel.OMS_INFO_ICON_ON_CART_MODEL.ordinal
        // The cart gets a separate footer module. The order review instead gives extra bottom
        // padding to its last promotion module.
        return buildModules(cartBO, useActualFooterModule = true)
    }

    /**
     * @param useActualFooterModule when true a separate footer text module is appended
     * after the promotion modules, otherwise the last promotion module carries
     * the bottom padding of the OMS information module.
     */
    private fun buildModules(cartBO: CartBO, useActualFooterModule: Boolean = false): List<ProductDetailItem> {
        // When there are no promotions, no summary or footer is built and the result is empty.
        val summaryModules = buildPromotionModules(cartBO, !useActualFooterModule)
        return if (summaryModules.isNullOrEmpty()) {
            emptyList()
        } else {
            // Ten is only the starting capacity, and the list grows as needed. For example, three
            // promotions on the cart give summary + 3 + footer = 5 items.
            ArrayList<ProductDetailItem>(10).apply {
                add(createSummaryModule())
                addAll(summaryModules)
                if(useActualFooterModule){
                    add(createFooterModule())
                }
            }
        }
    }

    private fun buildPromotionModules(cartBO: CartBO, useLastModuleAsFooter: Boolean): List<ProductDetailItem> {
        val appliedPromos: List<AppliedPromotionsBO>? = cartBO.getAppliedPromotions()

        // A null or empty promotion list gives an empty result.
        return if (appliedPromos.isNullOrEmpty()) {
            emptyList()
        } else {
            appliedPromos.mapIndexed { index, promoBO ->
                val textToDisplay = context.getString(R.string.oms_info_promotion).format(promoBO.description)

                // Only the last promotion gets bottom padding, and only when it stands in for the
                // footer. For example, with three promotions on the order review, index 2 gets S_6
                // and indexes 0 and 1 get 0.
                buildTextModule(textToDisplay, promoBO.disclaimerUrl, rootContainerPaddingBottomResId = if (useLastModuleAsFooter && index == appliedPromos.lastIndex) SapphireDimension.S_6 else 0)
            }
        }
    }

    private fun createSummaryModule(): ProductDetailItem {
        val rawText = context.getString(R.string.oms_info_summary)
        // Top padding S_4 separates the summary from the content above it.
        return buildTextModule(rawText, rootContainerPaddingTopResId = SapphireDimension.S_4)
    }

    private fun createFooterModule(): ProductDetailItem {
        val rawText = context.getString(R.string.oms_info_footer)
        // Bottom padding S_6 matches the padding that the order review puts on its last promotion
        // module.
        return buildTextModule(rawText, rootContainerPaddingTopResId = SapphireDimension.S_3, rootContainerPaddingBottomResId = SapphireDimension.S_6)
    }

    private fun buildTextModule(textToDisplay: String = "", disclaimerUrl: String = "", rootContainerPaddingTopResId: Int = 0, rootContainerPaddingBottomResId: Int = 0): ProductDetailItem {
        // Both disclaimer flags depend on whether the URL is non-blank. With a blank URL the
        // module is plain text, even though the link title is still filled in.
        val config = TextModuleConfig(
            rootContainerPaddingTopResId = rootContainerPaddingTopResId,
            rootContainerPaddingBottomResId = rootContainerPaddingBottomResId,
            isDisclaimer = disclaimerUrl.isNotBlank(),
            disclaimerUrl = disclaimerUrl,
            disclaimerLinkTitle = context.getString(R.string.oms_info_disclaimer_link),
            textStyle = 0,
            isDisclaimerClickable = disclaimerUrl.isNotBlank(),
        )
        return TextModule(
            textToDisplay = textToDisplay,
            textAppearanceResId = R.style.oms_info_text,
            horizontalPaddingResId = SapphireDimension.HORIZONTAL_PADDING,
            verticalPaddingResId = SapphireDimension.VERTICAL_PADDING,
            backgroundColorResId = R.color.oms_info_background,
            modelName = selectedModelOrdinal,
            config = config,
        )
    }
}
