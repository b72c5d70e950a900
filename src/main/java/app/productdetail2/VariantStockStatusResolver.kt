/*
 * Works out one availability status for a product from its option set and the shopper's
 * selections. Single-option share types use the product-level status. Multi-option types look up,
 * for each selection, the variant that matches its colour and size axes. A fold then keeps the
 * variant status with the highest rank. A missing option set, selection group or axis value yields
 * null.
 */
package app.productdetail2

import product.AvailabilityStatus
import product.OptionSelection
import product.OptionSelectionModel
import product.ProductModel
import product.SharedOptionType
import product.VariantAxis
import product.VariantType

class ProductSetAvailabilityEvaluator {
    /**
     * Returns "" when no axis has the type's name, so callers treat empty as absent.
     */
    private fun findVariantValue(
        variantAxisList: List<VariantAxis>,
        variantType: VariantType
    ): String = variantAxisList.find { it.axisName == variantType.name }?.axisValue.orEmpty()

    private fun findColorValue(variantAxisList: List<VariantAxis>): String =
        findVariantValue(variantAxisList, VariantType.COLOR)

    private fun findSizeValue(variantAxisList: List<VariantAxis>): String =
        findVariantValue(variantAxisList, VariantType.SIZE)

    /**
     * The fold keeps the higher rank. Null and unlisted statuses rank 0, so any ranked variant
     * replaces them.
     */
    private fun stockStatusRank(ats: AvailabilityStatus?): Int = when (ats) {
        AvailabilityStatus.WAITLIST -> 4
        AvailabilityStatus.CANCEL_WAIT -> 3
        AvailabilityStatus.LOW_STOCK -> 2
        AvailabilityStatus.IN_STOCK -> 1
        else -> 0
    }

    fun resolveStockStatus(
        productModel: ProductModel,
        optionSelectionModel: OptionSelectionModel
    ): AvailabilityStatus? {
        // A product without an option set resolves to null.
        return productModel.productOptionSet?.let { productOptionSet ->
            when (productOptionSet.sharedOptionType) {
                SharedOptionType.C111, SharedOptionType.C1N1 ->
                    productModel.availabilityStatus
                // The fold starts from null. For example, selections resolving to IN_STOCK (1) and
                // then LOW_STOCK (2) give LOW_STOCK. On a tie the earlier status stays, because
                // the comparison is strict.
                SharedOptionType.C11N, SharedOptionType.C1NN -> {
                    optionSelectionModel.selectionGroup?.selections?.fold(
                        null as AvailabilityStatus?
                    ) { bestAts: AvailabilityStatus?, optionSelection: OptionSelection ->
                        val color = findColorValue(optionSelection.variantAxes)
                        val size = findSizeValue(optionSelection.variantAxes)

                        // This return leaves resolveStockStatus entirely, so one selection lacking
                        // colour or size makes the whole result null, even after earlier matches.
                        if (color.isEmpty() || size.isEmpty()) return null

                        // An unknown option id or a missing colour/size variant keeps the status
                        // found so far.
                        productOptionSet.options
                            .firstOrNull { it.optionDetails.id == optionSelection.optionId }
                            ?.optionDetails
                            ?.variants
                            ?.firstOrNull { it.color == color && it.size == size }
                            ?.let { variant ->
                                if (stockStatusRank(bestAts) < stockStatusRank(variant.availability))
                                    variant.availability
                                else
                                    bestAts
                            } ?: bestAts
                    }
                }
            }
        }
    }
}
