/*
 * Builds an OrderCache add-to-cart request from the product detail state held in a
 * ProductDetailModelTagContainer. create picks a stock status from the first variant matching the
 * chosen color and size, and falls back to the product-level status, then passes every container
 * field to buildRequest. buildRequest resolves the color and size codes, falling back to the first
 * variant's codes, and fills the builder taken from builderProvider with product, pricing, service
 * contract, credit terms and quantity data. Small helpers derive the SKU keys, image URL, credit
 * terms, quantity bounds and source tag.
 */
package app.factory.presenter

import app.raldario.ProductDetailModelTagContainer
import app.util.orDefault
import cartrequest.OrderCache
import cartrequest.RequestFactory
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.GroupSetBO
import generation.RequestGenerator
import productdata.OptionAdapter
import productdata.OptionSelectionSummary
import productdata.OrderType
import productdata.SelectionAts
import productdata.ServiceContract
import provider.Lazy

class AddToCartRequestFactory(private val generator: RequestGenerator,
                              private val builderProvider: Lazy<OrderCache.Builder>,
                              private val optionSelectionGroupSetBOConverter: Converter<OptionSelectionSummary, GroupSetBO>) : RequestFactory<ProductDetailModelTagContainer> {

    override fun create(input: ProductDetailModelTagContainer): OrderCache {
        val productModel = input.productModel()
        val colorCode = input.optionSelection().selectedColor()?.code()
        val sizeCode = input.optionSelection().selectedSize()?.code()
        // The raw selection codes, which may be null, are used here; the fallback to first-variant
        // codes happens only later in buildRequest, so the status may come from a different lookup
        // than the request's color and size.
        val variant = productModel.findVariants(colorCode, sizeCode).firstOrNull()
        // When no variant matches, the product-level status is used instead.
        val productStatus: SelectionAts = variant?.status() ?: productModel.status()
        return buildRequest(productModel, productStatus, input.selectedServiceContract(), input.shoppingCategory(), input.searchTerm(), input.referringItem(), input.brandName(), input.requestType(), input.optionSelection(), input.isCreditTermsSelected())
    }

    @Suppress("LongParameterList")
    private fun buildRequest(productModel: OptionAdapter,
                             productStatus: SelectionAts,
                             selectedServiceContract: ServiceContract?,
                             shoppingCategory: String,
                             searchTerm: String,
                             referringItem: String,
                             brandName: String,
                             requestType: Int,
                             optionSelectionModel: OptionSelectionSummary,
                             isCreditTermsSelected: Boolean
    ): OrderCache {
        // With no selected color, the fallback reads the first variant's color code; getFirstColor
        // uses first(), which throws on an empty variants list, and the size fallback below does
        // the same.
        val colorCode = optionSelectionModel.selectedColor()?.code().orDefault { getFirstColor(productModel) }
        val sizeCode =  optionSelectionModel.selectedSize()?.code().orDefault { getFirstSize(productModel) }
        val price = productModel.pricing().price()
        val priceInfo = productModel.pricing().priceInfo()?.displayValue()
        val noOneShotItems = hasNoOneShotItems(productModel)
        // A service SKU key is built only for a contract with a non-empty product number, and
        // empty contract codes become "000": product "P1", color "" and size "M" give "P1 000 M".
        val serviceSkuKey = selectedServiceContract?.takeIf { it.productNumber().isNotEmpty() }?.let { sc ->
            buildSkuKey(sc.productNumber(), sc.colorCode().ifEmpty { "000" }, sc.sizeCode().ifEmpty { "000" })
        }
        // The order item's product number from the item detail wins; the product's own number is
        // used only when either step yields null.
        var productNumber = productModel.itemDetail()?.orderItem()?.productNumber() ?: productModel.productNumber()
        // isNullOrEmpty covers both a missing contract and an empty contract number; in either
        // case the parent product number is sent, otherwise null.
        val nonServicedProductNumber = if (selectedServiceContract?.contractNumber().isNullOrEmpty()) {
            productModel.parentProductNumber()
        } else null
        // The builder comes from builderProvider on every call, and requestId draws a new id from
        // the generator each time.
        return builderProvider.get()
                .requestType(requestType)
                .colorCode(colorCode)
                .sizeCode(sizeCode)
                .groupSet(optionSelectionGroupSetBOConverter.convert(optionSelectionModel))
                .statusCode(productStatus.statusCode())
                .productType(productModel.productType())
                .productCategory(productModel.productCategory())
                .shoppingCategory(shoppingCategory)
                .searchTerm(searchTerm)
                .referringItem(referringItem)
                .skuKey(buildSkuKey(productNumber, colorCode, sizeCode))
                .itemCode(productModel.itemCode().orEmpty())
                .imageUrl(findVariantImage(productModel, sizeCode, colorCode))
                .itemSkuKey(buildSkuKey(productModel.itemNumber(), colorCode, sizeCode))
                .itemNumber(productModel.itemNumber())
                .quantity(optionSelectionModel.quantity())
                .price(price)
                .requestId(generator.generateId())
                .productName(productModel.productName())
                .brandName(brandName)
                .serviceSkuKey(serviceSkuKey)
                .sourceTag(buildSourceTag(productModel))
                .noOneShotItems(noOneShotItems)
                .priceInfo(priceInfo)
                .nonServicedProductNumber(nonServicedProductNumber)
                .contractNumber(selectedServiceContract?.contractNumber())
                .creditTermsId(getCreditTermsId(productModel, isCreditTermsSelected))
                .creditTermsLink(getCreditTermsLink(productModel, isCreditTermsSelected))
                .eligibility(productModel.eligibility())
                .minQuantity(getMinQuantity(productModel, colorCode, sizeCode))
                .maxQuantity(getMaxQuantity(productModel, colorCode, sizeCode))
                .build()
    }

    /**
     * Returns the image of the variant matching both color and size, otherwise the product's
     * default image.
     */
    private fun findVariantImage(productModel: OptionAdapter, sizeCode: String, colorCode: String) =
            productModel.variants().filter { it.colorCode() == colorCode }.let { variantsFilteredByColor ->
                if (variantsFilteredByColor.isEmpty()) {
                    productModel.variants().filter { it.sizeCode() == sizeCode }
                            .firstOrNull { it.colorCode() == colorCode }?.imageUrl() ?: productModel.defaultImageUrl()
                } else {
                    // Among the color matches, the first with the selected size supplies the
                    // image; color "RED" with sizes S and M and size "M" gives the M variant's
                    // image.
                    variantsFilteredByColor.firstOrNull { it.sizeCode() == sizeCode }?.imageUrl() ?: productModel.defaultImageUrl()
                }
            }

    /**
     * The id is sent only when credit terms are selected, and it is null when the pricing has no
     * credit terms.
     */
    private fun getCreditTermsId(productModel: OptionAdapter, isCreditTermsSelected: Boolean): String? {
        return if (isCreditTermsSelected) productModel.pricing().creditTerms()?.id() else null
    }

    /**
     * Same gating as the id: a null creditTerms or link also yields null.
     */
    private fun getCreditTermsLink(productModel: OptionAdapter, isCreditTermsSelected: Boolean): String? {
        return if (isCreditTermsSelected) productModel.pricing().creditTerms()?.link()?.url() else null
    }

    /**
     * Uses the first variant matching color and size; no match or no inventory gives 0.
     */
    private fun getMaxQuantity(productModel: OptionAdapter, colorCode: String, sizeCode: String?) = productModel.findVariants(colorCode, sizeCode).firstOrNull()?.inventory()?.maxQuantity() ?: 0

    /**
     * Same lookup and 0 fallback as getMaxQuantity.
     */
    private fun getMinQuantity(productModel: OptionAdapter, colorCode: String, sizeCode: String?) = productModel.findVariants(colorCode, sizeCode).firstOrNull()?.inventory()?.minQuantity() ?: 0

    /**
     * The codes are joined with single spaces, and a null size prints as text: "P1", "RED" and
     * null give "P1 RED null".
     */
    private fun buildSkuKey(productNumber: String, colorCode: String, sizeCode: String?) = "$productNumber $colorCode $sizeCode"

    /**
     * True when the order items are null or empty, or when none of them has order type ONESHOT.
     */
    private fun hasNoOneShotItems(productModel: OptionAdapter) = productModel.orderItems().let {
        it.isNullOrEmpty() || !it.any { data -> data.orderType() == OrderType.ONESHOT }
    }

    /**
     * Product name "Lamp" with item number "123" gives "APP|ANDROID|PRODUCT: Lamp (123)".
     */
    private fun buildSourceTag(productModel: OptionAdapter) = "APP|ANDROID|PRODUCT: ${productModel.productName()} (${productModel.itemNumber()})"

    companion object {
        private fun getFirstColor(productModel: OptionAdapter) = productModel.variants().first().colorCode()
        private fun getFirstSize(productModel: OptionAdapter) = productModel.variants().first().sizeCode()
    }
}
