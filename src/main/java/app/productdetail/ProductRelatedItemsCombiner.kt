/*
 * Builds a recommendation request from a product and asks the recommendation source for product
 * ids in each marketing box zone. It then fetches those products from the settings store and
 * converts each raw payload. Each zone runs as its own Single, and zipWith emits one
 * ProductRelatedItems only after both zones have produced their lists.
 */
package app.productdetail

import com.evtetra.common.utils.converters.Converter
import productapi.RawPayload
import productmodel.ConvertedPayload
import productmodel.ProductModel
import productmodel.ProductRelatedItems
import productresponse.ProductsResponse
import recommendation.AppContext
import recommendation.RecommendationRequest
import relateditems.SettingsStore
import io.reactivex.rxjava3.core.Single

/**
 * Loads the related items of both marketing box zones and combines them into one [ProductRelatedItems].
 * An empty zone name yields an empty list; a failed lookup is treated as no related items.
 */
class ProductRelatedItemsCombiner(
    private val productRecommendationInteractor: AppContext,
    private val relatedItemsRepository: SettingsStore,
    private val converter: Converter<RawPayload, ConvertedPayload>,
) :
    MarketingRelatedItemsSource {

    /**
     * Both zone Singles are built first; nothing runs until the zipped result is subscribed.
     * Because each zone already replaces lookup errors with an empty response, one failing zone
     * still lets the other zone's items through.
     */
    override fun getRelatedItems(
        productModel: ProductModel,
        marketingBoxZone1: String,
        marketingBoxZone2: String
    ): Single<ProductRelatedItems> {
        val zone1: Single<List<ConvertedPayload>> = fetchRelatedItems(productModel, marketingBoxZone1)
        val zone2: Single<List<ConvertedPayload>> = fetchRelatedItems(productModel, marketingBoxZone2)
        return zone1
            .zipWith(zone2) { zone1Items, zone2Items ->
                combineZones(marketingBoxZone1, marketingBoxZone2, zone1Items, zone2Items)
            }
    }

    private fun fetchRelatedItems(
        productModel: ProductModel,
        marketingBoxZone: String
    ): Single<List<ConvertedPayload>> {
        // Skips every network call for an unnamed zone; for example, marketingBoxZone2 = "" gives
        // relatedItemsZone2 = [].
        if (marketingBoxZone.isEmpty()) {
            return Single.just(emptyList())
        }
        val request = buildRequest(productModel)
        // The error fallback sits after flatMap, so a failure in either the recommendation call or
        // the product fetch becomes an empty response before conversion.
        return productRecommendationInteractor
            .getRecommendations(request, marketingBoxZone, null)
            .flatMap { idList -> fetchRelatedByIds(idList) }
            .onErrorResumeNext { Single.just(ProductsResponse(LinkedHashMap(), arrayOf())) }
            .map { it.products }
            .map { convertEntries(it) }
    }

    /**
     * Walks the LinkedHashMap in insertion order, producing one converted item per value and
     * ignoring the keys, so output order matches the response map's order.
     */
    private fun convertEntries(entry: LinkedHashMap<String, RawPayload>): List<ConvertedPayload> {
        val list: MutableList<ConvertedPayload> = ArrayList<ConvertedPayload>(entry.size)
        for (entry: MutableMap.MutableEntry<String, RawPayload> in entry.entries)
            list.add(converter.convert(entry.value))
        return list
    }

    /**
     * Avoids calling the store with no ids by returning an empty response instead; a non-empty
     * list such as ["a","b"] is passed to the store unchanged.
     */
    private fun fetchRelatedByIds(idList: List<String>): Single<ProductsResponse> {
        if (idList.isEmpty()) {
            return Single.just(ProductsResponse(LinkedHashMap(), arrayOf()))
        }
        return relatedItemsRepository.fetchProducts(idList)
    }

    /**
     * Missing brand, title, currency and image fields become empty strings and a missing price
     * becomes 0.0, so none of these request fields is null. Both REL image fields take the default
     * image.
     */
    private fun buildRequest(productModel: ProductModel): RecommendationRequest {
        return RecommendationRequest(
            productId = productModel.id,
            productSKU = productModel.sku,
            productBrand = productModel.brand.orEmpty(),
            productName = productModel.title.orEmpty(),
            productCurrency = productModel.pricing?.currency?.code.orEmpty(),
            productPrice = productModel.pricing?.amount?.toDouble() ?: 0.0,
            productsImageSrcSmall = productModel.images?.small.orEmpty(),
            productsImageSrcMedium = productModel.images?.medium.orEmpty(),
            productsImageSrcLarge = productModel.images?.large.orEmpty(),
            productsImageSrcOriginal = productModel.images?.original.orEmpty(),
            productRELImageSrcXLarge = productModel.images?.defaultImage.orEmpty(),
            productRELImageSrcMedium = productModel.images?.defaultImage.orEmpty()
        )
    }

    /**
     * Keeps each zone name paired with its own list, including zones that came back empty, so
     * callers can tell which zone an item belongs to.
     */
    private fun combineZones(
        marketingBoxZone1: String,
        marketingBoxZone2: String,
        relatedItemsZone1: List<ConvertedPayload>,
        relatedItemsZone2: List<ConvertedPayload>
    ): ProductRelatedItems =
        ProductRelatedItems(
            marketingBoxZone1 = marketingBoxZone1,
            marketingBoxZone2 = marketingBoxZone2,
            relatedItemsZone1 = relatedItemsZone1,
            relatedItemsZone2 = relatedItemsZone2
        )
}
