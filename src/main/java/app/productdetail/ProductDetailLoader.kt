/*
 * Assembles a ProductDetailModel by starting several RxJava requests at once and joining them with
 * Single.zip. getProductDetail fetches the product model first, then loads media, related items,
 * reviews, CMS content and experiment results together. loadProductDetail instead runs a
 * category-aware product branch, which adds Flixmedia data, alongside reviews, review overview,
 * questions and answers and CMS content. In both paths one failing source fails the whole result,
 * and the fetched ProductModel is mutated in place with experiment flags.
 */
package app.productdetail

import app.quasaria.WelteRenExperiments
import app.cms.RequestModel
import app.flixmedia.ExecutorProvider
import app.product.WelteRenRequest
import app.product.ProductModel
import app.product.RelatedItemsModel
import app.productdetail3.ProductDetailModel
import app.productmedia.PromotionInfo
import app.productrepository.ProductService
import com.evtetra.common.dcp.model.review.ProductReviewResponse
import com.evtetra.common.utils.scheduler.SchedulerProvider
import com.evtetra.models.bo.flixmedia.FlixmediaBO
import com.evtetra.productdetail.model.dto.ProductReviewOverview
import com.evtetra.questionsandanswers.model.QuestionAndAnswerResponseDTO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * Fetches product data.
 */
class ProductDetailLoader(
    private val productDetailRepository: ProductService,
    private val cmsContentLoader: CmsContentLoader,
    private val welteRenPdpAATestManager: WelteRenExperiments,
    private val productDetailRelatedItems: RelatedItemsSource,
    private val productMediaDownloader: ProductDetailCache,
    private val productReviewAndCommunityQAProvider: ProductRepository,
    private val schedulerProvider: SchedulerProvider,
    private val flixmediaHandler: ExecutorProvider
) {

    /**
     * Loads the product details for a product number of either channel (IOA or TSV).
     */
    fun getProductDetail(ioaOrTsvProductNumber: String): Single<ProductDetailModel> {
        // Because of observeOn, the flatMap runs on the main-thread scheduler. The inner zip,
        // including the CMS request that has no subscribeOn of its own, is subscribed from there.
        return productDetailRepository.getProductModel(ioaOrTsvProductNumber)
            .observeOn(schedulerProvider.mainThread())
            .flatMap { response ->
                combineProductData(ioaOrTsvProductNumber, response)
            }
    }

    /**
     * Loads the product details for a product in a known shopping category.
     */
    fun loadProductDetail(productNumber: String, shoppingCategory: String): Single<ProductDetailModel> {
        // Product branch: the category lookup and its dependent media, related-items, Flixmedia
        // and experiment calls form one chain on io. It emits a single ProductDetailTriple, so it
        // counts as one zip argument.
        val mainProduct = productDetailRepository.getProductModelInCategory(productNumber, shoppingCategory)
            .flatMap { productModel ->
                combineWithFlixmedia(productNumber, productModel)
            }.subscribeOn(schedulerProvider.io())
        // Unlike getProductDetail, reviews come from the review and Q&A provider and do not wait
        // for the product model.
        val reviews = productReviewAndCommunityQAProvider.getReviews(productNumber).subscribeOn(schedulerProvider.io())
        val reviewsOverview: Single<ProductReviewOverview> =
            productReviewAndCommunityQAProvider.getReviewOverview(productNumber).subscribeOn(schedulerProvider.io())
        val qAndAs =
            productReviewAndCommunityQAProvider.getQuestionsAndAnswers(productNumber).subscribeOn(schedulerProvider.io())
        // No subscribeOn is applied, so any thread switch for this request must come from the
        // CmsContentLoader implementation.
        val contentPage = cmsContentLoader.loadContent(productNumber)

        // zip emits once all five sources succeed and errors as soon as any one errors. With no
        // observeOn, the result arrives on the thread of the last source to emit.
        return Single.zip(
            mainProduct,
            reviews,
            reviewsOverview,
            qAndAs,
            contentPage,
            {
                productDataTriple,
                productReviews,
                productReviewsOverview,
                productQAndA,
                productContentPage ->
                toDetailModel(
                    productDataTriple,
                    productReviews,
                    productReviewsOverview,
                    productQAndA,
                    productContentPage
                )
            }
        )
    }

    /**
     * Media, related items and the experiment request all need the fetched model, so this fan-out
     * can only start after getProductModel emits.
     */
    private fun combineProductData(
        productNumber: String,
        productModel: ProductModel
    ): SingleSource<ProductDetailModel> {
        val productMediaZipper = productMediaDownloader.getProductMedia(productModel).subscribeOn(schedulerProvider.io())
        val relatedItems = productDetailRelatedItems.getRelatedItems(productModel).subscribeOn(schedulerProvider.io())
        val reviews = productDetailRepository.getReviews(productNumber).subscribeOn(schedulerProvider.io())
        val abTests = welteRenPdpAATestManager.fetchPdpExperimentResults(
            getAdobePdpAAttestRequest(productNumber, productModel)
        ).subscribeOn(schedulerProvider.io())
        val contentPage = cmsContentLoader.loadContent(productNumber)
        return Single.zip(productMediaZipper, relatedItems, reviews, contentPage, abTests,
            { productMediaZipperData, mRelatedItems, productReviews, mContentPage, pdpABTests ->
                buildDetailModel(productModel, productMediaZipperData, mRelatedItems, productReviews, mContentPage,
                    pdpABTests)
            })
    }

    private fun combineWithFlixmedia(
        productNumber: String,
        productModel: ProductModel
    ): SingleSource<ProductDetailTriple> {
        val productMediaZipper = productMediaDownloader.getProductMedia(productModel).subscribeOn(schedulerProvider.io())
        val relatedItems = productDetailRelatedItems.getRelatedItems(productModel).subscribeOn(schedulerProvider.io())
        // Flixmedia is keyed on the model's own productNumber, or an empty string when it is null.
        // The experiment request uses the productNumber argument instead.
        val flixmedia = flixmediaHandler.getFlixmediaBo(productModel.productNumber ?: "")
            .subscribeOn(schedulerProvider.io())
        val abTests = welteRenPdpAATestManager.fetchPdpExperimentResults(
            getAdobePdpAAttestRequest(productNumber, productModel)
        ).subscribeOn(schedulerProvider.io())
        return Single.zip(productMediaZipper, relatedItems, abTests, flixmedia,
            { productMediaData, mRelatedItems, pdpABTests, flixmedia ->
                buildTripleWithFlixmedia(productModel, productMediaData, mRelatedItems, pdpABTests, flixmedia)
            })
    }

    private fun getAdobePdpAAttestRequest(productNumber: String, productModel: ProductModel): WelteRenRequest {
        return WelteRenRequest(
            brand = productModel.brand,
            mediaId = productNumber,
            category = productModel.category
        )
    }

    private fun buildDetailModel(
        productModel: ProductModel,
        productMediaData: PromotionInfo,
        relatedItemModel: RelatedItemsModel,
        productReviews: ProductReviewResponse,
        contentPageData: RequestModel,
        pdpABTests: Map<String, Any>
    ): ProductDetailModel {

        // A missing key or a null value gives false, and true stays true. A present non-Boolean
        // value makes the cast throw ClassCastException, which the zip reports as an error. E.g.
        // {PDP_ATC_ANDROID=true} enables add-to-cart and leaves the other five flags false.
        productModel.addToCartEnabled = pdpABTests["PDP_ATC_ANDROID"] as Boolean? ?: false
        productModel.promoHubEnabled = pdpABTests["PDP_PROMOHUB_ANDROID"] as Boolean? ?: false
        productModel.priceBlockStage2Enabled = pdpABTests["PDP_PRICEBLOCK_STAGE2_ANDROID"] as Boolean? ?: false
        productModel.trueFitEnabled = pdpABTests["PDP_TRUEFIT_ANDROID"] as Boolean? ?: false
        productModel.hideShippingEnabled = pdpABTests["PDP_HIDESHIPPING_ANDROID"] as Boolean? ?: false
        productModel.pinchToZoomEnabled = pdpABTests["ANDROID_PDP_PINCHTOZOOM"] as Boolean? ?: false

        // Review overview and questions and answers are not passed, so those fields keep their
        // constructor defaults.
        val productDetailModel = ProductDetailModel(
            productModel = productModel,
            productReviews = productReviews,
            cmsContentPageData = contentPageData,
            relatedItemsModel = relatedItemModel,
            productMediaData = productMediaData
        )
        return productDetailModel
    }

    private fun buildTripleWithFlixmedia(
        productModel: ProductModel,
        productMediaData: PromotionInfo,
        relatedItemModel: RelatedItemsModel,
        pdpABTests: Map<String, Any>,
        flixmedia: FlixmediaBO
    ): ProductDetailTriple {

        // Same flag mapping as buildDetailModel, plus ANDROID_PDP_ALBY, which buildDetailModel
        // does not set.
        productModel.addToCartEnabled = pdpABTests["PDP_ATC_ANDROID"] as Boolean? ?: false
        productModel.promoHubEnabled = pdpABTests["PDP_PROMOHUB_ANDROID"] as Boolean? ?: false
        productModel.priceBlockStage2Enabled = pdpABTests["PDP_PRICEBLOCK_STAGE2_ANDROID"] as Boolean? ?: false
        productModel.trueFitEnabled = pdpABTests["PDP_TRUEFIT_ANDROID"] as Boolean? ?: false
        productModel.hideShippingEnabled = pdpABTests["PDP_HIDESHIPPING_ANDROID"] as Boolean? ?: false
        productModel.pinchToZoomEnabled = pdpABTests["ANDROID_PDP_PINCHTOZOOM"] as Boolean? ?: false
        productModel.albyEnabled = pdpABTests["ANDROID_PDP_ALBY"] as Boolean? ?: false
        // A new FlixmediaBO replaces the fetched one. Language and distributor ids are copied, the
        // first field is null, and the last comes from toFlixmediaId applied to the model's
        // product number (empty string when null).
        productModel.flixmedia = FlixmediaBO(
            null,
            flixmedia.languageId,
            flixmedia.distributorId,
            flixmediaHandler.toFlixmediaId(productModel.productNumber ?: "")
        )

        return ProductDetailTriple(
            productModel = productModel,
            relatedItemsModel = relatedItemModel,
            productMediaData = productMediaData
        )
    }

    /**
     * Final join for loadProductDetail: unpacks the triple and places the four parallel results
     * into their fields.
     */
    private fun toDetailModel(
        productDataTriple: ProductDetailTriple,
        productReviews: ProductReviewResponse,
        productReviewsOverview: ProductReviewOverview,
        productQAndA: QuestionAndAnswerResponseDTO,
        contentPageData: RequestModel
    ) = ProductDetailModel(
        productModel = productDataTriple.productModel,
        productReviews = productReviews,
        productReviewsOverviewInstance = productReviewsOverview,
        cmsContentPageData = contentPageData,
        relatedItemsModel = productDataTriple.relatedItemsModel,
        productMediaData = productDataTriple.productMediaData,
        productQAndA = productQAndA
    )

    /**
     * Holds the product model together with its related items and media data.
     */
    private data class ProductDetailTriple(
        val productModel: ProductModel,
        val relatedItemsModel: RelatedItemsModel,
        val productMediaData: PromotionInfo
    )
}
