/*
 * Builds an OrderCache product tag from product detail input. The selected color and size, price,
 * related items, service contract and credit terms choice are copied or derived into a new
 * builder. toProductTag only unpacks the input, and buildProductTag derives the keys, date,
 * one-shot flag, limits and contract fields through small helpers. Each call takes a fresh builder
 * from the provider and a fresh request id from the generator. Most missing values fall back to
 * empty strings, 0 or null rather than failing.
 */
package app.productdetail

import catalog.ProductKind
import com.evtetra.common.utils.converters.Converter
import com.evtetra.models.bo.checkout.GroupSetBO
import core.IdGenerator
import productmodel.AvailabilityStatus
import productmodel.ConvertedPayload
import productmodel.OptionSelectionModel
import productmodel.ProductModel
import productmodel.RelatedItemsData
import productmodel.RelatedProduct
import productmodel.ServiceContract
import producttag.InputMapper
import producttag.OrderCache
import java.util.Date
import javax.inject.Provider

class ProductTagMapper(
    private val generator: IdGenerator,
    private val builderProvider: Provider<OrderCache.Builder>,
    private val optionSelectionGroupSetBOConverter: Converter<OptionSelectionModel, GroupSetBO>,
    private val apiDateInvertedConverter: Converter<Date, String>
) : InputMapper<ProductTagInput> {

    override fun toProductTag(input: ProductTagInput): OrderCache =
        buildProductTag(
            productModel = input.productModel,
            relatedItemsModel = input.relatedItems,
            productStatus = input.productStatus,
            selectedServiceContract = input.serviceContract,
            shoppingCategory = input.shoppingCategory,
            searchTerm = input.searchTerm,
            referringItem = input.referringItem,
            brandName = input.brandName,
            requestType = input.requestType,
            optionSelectionModel = input.optionSelection,
            isCreditTermsSelected = input.isCreditTermsSelected
        )

    private fun buildProductTag(
        productModel: ProductModel,
        relatedItemsModel: RelatedItemsData?,
        productStatus: AvailabilityStatus,
        selectedServiceContract: ServiceContract?,
        shoppingCategory: String?,
        searchTerm: String?,
        referringItem: String?,
        brandName: String?,
        requestType: Int,
        optionSelectionModel: OptionSelectionModel,
        isCreditTermsSelected: Boolean
    ): OrderCache {
        // A null color or size becomes an empty string, and these same values feed the keys, the
        // date lookup and the limit lookups below.
        val color = optionSelectionModel.color.orEmpty()
        val size = optionSelectionModel.size.orEmpty()
        // Price defaults to 0.0 when the price info or amount is missing, and the currency code is
        // then null.
        val price = productModel.priceInfo?.amount?.toDouble() ?: 0.0
        val currencyCode = productModel.priceInfo?.currency?.code

        val relatedProducts = productModel.relatedProducts.orEmpty()
        val relatedItems = relatedItemsModel?.items.orEmpty()
        // True only when none of the product's related products and none of the fetched related
        // items are one-shot. The builder receives the negation.
        val hasNoOneShotItems = hasNoOneShotItems(
            relatedProducts = relatedProducts,
            relatedItems = relatedItems
        )

        // A contract with an empty product number gives no contract key. An empty color or size
        // becomes EMPTY_VALUE, so product number 123 with an empty color and size M gives "123 000
        // M".
        val serviceContractKey = selectedServiceContract
            ?.takeIf { it.productNumber.isNotEmpty() }
            ?.let { serviceContract ->
                buildProductKey(
                    productNumber = serviceContract.productNumber,
                    color = serviceContract.color.ifEmpty { EMPTY_VALUE },
                    size = serviceContract.size.ifEmpty { EMPTY_VALUE }
                )
            }

        // If a primary related product exists, its number is used, and a null number becomes
        // empty. productCode is used only when there is no primary related product.
        val productNumber = productModel.primaryRelatedProduct?.let { it.number.orEmpty() } ?: productModel.productCode

        // A service code is sent only when there is no contract id. Contract id "C1" gives a null
        // serviceCode, while a null or empty id keeps productModel.serviceCode.
        val contractId = selectedServiceContract?.contractId
        val serviceCode = productModel.serviceCode
            .takeIf { contractId.isNullOrEmpty() }

        // The product key uses the resolved productNumber, but the sku uses
        // productModel.productNumber, so the two differ when a primary related product exists.
        // Neither key substitutes EMPTY_VALUE.
        return builderProvider.get()
            .requestType(requestType)
            .color(color)
            .size(size)
            .groupSets(optionSelectionGroupSetBOConverter.convert(optionSelectionModel))
            .availability(productStatus.code)
            .statusCode(productModel.statusCode)
            .brand(productModel.brand)
            .shoppingCategory(shoppingCategory)
            .searchTerm(searchTerm)
            .referringItem(referringItem)
            .productKey(buildProductKey(productNumber, color, size))
            .id(productModel.id.orEmpty())
            .date(
                resolveDate(
                    productModel = productModel,
                    size = size,
                    color = color
                )
            )
            .sku(buildProductKey(productModel.productNumber, color, size))
            .productNumber(productModel.productNumber)
            .selectionId(optionSelectionModel.selectionId)
            .price(price)
            .requestId(generator.generateId())
            .name(productModel.name)
            .brandName(brandName)
            .contractKey(serviceContractKey)
            .trackingName(getTrackingDelegate(productModel))
            .hasOneShotItems(!hasNoOneShotItems)
            .currencyCode(currencyCode)
            .serviceCode(serviceCode)
            .contractId(contractId)
            .creditTermsPlan(
                getCreditTermsPlan(
                    isCreditTermsSelected = isCreditTermsSelected,
                    productModel = productModel
                )
            )
            .creditTermsRate(
                getCreditTermsRate(
                    isCreditTermsSelected = isCreditTermsSelected,
                    productModel = productModel
                )
            )
            .reviewCount(productModel.reviewCount)
            .orderLimit(
                getOrderLimit(
                    productModel = productModel,
                    color = color,
                    size = size
                )
            )
            .stockLimit(
                getStockLimit(
                    productModel = productModel,
                    color = color,
                    size = size
                )
            )
            .build()
    }

    /**
     * The date comes from a variant that matches both color and size, converted with the inverted
     * API date converter, and a null conversion result becomes empty. With no such variant, or a
     * null date, it returns getDefaultDate unconverted.
     */
    private fun resolveDate(productModel: ProductModel, size: String, color: String): String {
        val productModelDate = productModel.variants.orEmpty()
            .filter { it.color == color }
            .takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.size == size }
            ?.date
            ?: productModel.variants.orEmpty()
                .filter { it.size == size }
                .firstOrNull { it.color == color }
                ?.date
            ?: return getDefaultDate(productModel)

        return apiDateInvertedConverter.convert(productModelDate).orEmpty()
    }

    /**
     * Only the first credit terms entry counts. The result is null when credit terms are not
     * selected or no entry exists.
     */
    private fun getCreditTermsPlan(isCreditTermsSelected: Boolean, productModel: ProductModel): String? =
        if (isCreditTermsSelected) productModel.priceInfo?.creditTerms?.firstOrNull()?.plan
        else null

    /**
     * The rate is the value from the same first credit terms entry that supplies the plan.
     */
    private fun getCreditTermsRate(isCreditTermsSelected: Boolean, productModel: ProductModel): String? =
        if (isCreditTermsSelected) productModel.priceInfo?.creditTerms?.firstOrNull()?.rate?.value
        else null

    /**
     * The limit comes from the first variant findVariants returns for this color and size. It is 0
     * when there is no such variant, inventory or limit.
     */
    private fun getStockLimit(
        productModel: ProductModel,
        color: String,
        size: String
    ): Int =
        productModel
            .findVariants(color = color, size = size)
            .firstOrNull()
            ?.inventory
            ?.stockLimit
            ?: 0

    /**
     * Same lookup as getStockLimit, but reads orderLimit, and is also 0 when absent.
     */
    private fun getOrderLimit(
        productModel: ProductModel,
        color: String,
        size: String
    ): Int =
        productModel
            .findVariants(color = color, size = size)
            .firstOrNull()
            ?.inventory
            ?.orderLimit
            ?: 0

    /**
     * Uses the date of the first variant in list order as Date.toString text. It is an empty
     * string when there are no variants or that date is null.
     */
    private fun getDefaultDate(productModel: ProductModel): String =
        productModel
            .variants
            ?.firstOrNull()
            ?.date
            ?.toString()
            .orEmpty()

    /**
     * Related products are compared by kind, and converted items by their fulfillment value
     * against the one-shot value. Two empty lists give true.
     */
    private fun hasNoOneShotItems(
        relatedProducts: List<RelatedProduct>,
        relatedItems: List<ConvertedPayload>
    ): Boolean =
        relatedProducts.none { it.kind == ProductKind.ONESHOT } &&
            relatedItems.none { it.fulfillmentValue == ProductKind.ONESHOT.value }

    /**
     * Name Lamp with product number A1 gives "APP|ANDROID|PRODUCT: Lamp (A1)".
     */
    private fun getTrackingDelegate(product: ProductModel): String =
        "APP|ANDROID|PRODUCT: ${product.name} (${product.productNumber})"

    /**
     * Parts are joined with single spaces and not trimmed, so empty parts leave double spaces:
     * ("A1", "", "M") gives "A1  M".
     */
    fun buildProductKey(productNumber: String, color: String, size: String): String =
        "$productNumber $color $size"

    private companion object {
        /**
         * Used for an empty color or size only in the service contract key.
         */
        const val EMPTY_VALUE = "000"
    }
}
