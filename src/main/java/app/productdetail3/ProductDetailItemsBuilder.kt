/*
 * Builds the ordered list of item models for a product detail screen from one product's loaded
 * data. A caller first hands the loaded data to setDetailData, and optionally an option selection
 * to setOptionSelection, because the add methods read those fields at the moment they are called.
 * Each add method checks feature settings, product flags and the presence of data, then appends
 * zero or more items to one shared list. The order of the add calls is the order of the items, and
 * build wraps that list in a ProductDetailDataSource. Every add method returns the builder itself,
 * so calls chain.
 */
package app.productdetail3

import addons.AddOnsModule
import analytics.AnalyticsEvent
import analytics.ScreenName
import android.content.Context
import androidx.annotation.VisibleForTesting
import app.factory.result.RelatedItemsModel
import app.fullscreen.R
import app.productdetail.PdpArguments
import app.productdetail.PdpUrls
import appconfig.AppSettings
import bundleoffers.BundleOffersModule
import checkout.di.ReviewModuleModel
import com.evtetra.common.appsettings.SettingsRegistry
import com.evtetra.common.community.interfaces.ProductReviewsQuestionsAndAnswersFeaturesConfig
import com.evtetra.common.dcp.model.review.ProductReviewResponse
import com.evtetra.common.dcp.model.review.ReviewStatistics
import com.evtetra.common.di.ApplicationContext
import com.evtetra.common.utils.converters.Converter
import com.evtetra.productdetail.model.dto.ProductReviewOverview
import com.evtetra.questionsandanswers.model.QuestionAndAnswerResponseDTO
import customersupport.CustomerSupportModule
import detailitems.ProductDetailItem
import detailitems.RequestModel
import details.DetailsModule
import documents.DocumentModule
import easypay.EasypayModule
import easypaylink.EasypayLinkModule
import granify.GranifyConfig
import information.InformationModule
import installments.InstallmentsModule
import legalmessage.LegalMessageModule
import links.LinkItem
import materialinfo.MaterialInfoModule
import messages.MessagesDataSourceProvider
import moduleitems.ModuleItem
import moreinfo.MoreInfoModule
import notice.NoticeModule
import optionselectors.OptionSelectorsBuilder
import pricebadge.ProductImageModule
import pricebreakdown.PriceBreakdownModule
import pricehistory.PriceHistoryModule
import priceinfo.PriceInfoModule
import prices.PriceModel
import productinfo.DocumentFilter
import productinfo.ProductInfoTracker
import productmodel.AvailabilityStatus
import productmodel.DeliveryInfo
import productmodel.DocumentCategory
import productmodel.DocumentType
import productmodel.OptionSelectionModel
import productmodel.ProductModel
import productmodel.ProductSpec
import productmodel.ProductSpecSection
import productmodel.ProductSpecType
import productvariants.VariantsModule
import promotion.PromotionInfo
import qsf.ProductInfoLoader
import qsf.QsfModule
import qualityinfo.QualityInfoModule
import vi0.ProductQuestionsModule
import reviewsection.ReviewSectionModule
import reviewsummary.ReviewSummaryModule
import sizeguide.SizeGuideModule
import specialprice.SpecialPriceModule
import app.pelmeza.PelmeZaAndAddToCartModuleData
import variantitems.VariantItem
import wishlist.WishlistModule

class ProductDetailItemsBuilder(
    private val pdpArguments: PdpArguments,
    private val optionSelectorsDataSourceBuilder: javax.inject.Provider<OptionSelectorsBuilder>,
    private val messagesDataSourceProvider: MessagesDataSourceProvider,
    @ApplicationContext private val context: Context,
    private val pricingModelConverter: Converter<ProductModel, PriceModel>,
    private val qsfSetting: ProductInfoLoader,
    private val reviewsAndAnswersConfig: ProductReviewsQuestionsAndAnswersFeaturesConfig,
    private val granifyConfigImpl: GranifyConfig,
    private val settings: AppSettings,
    private val productInformationNavigator: ProductInfoTracker,
    private val settingsRegistry: SettingsRegistry,
) {

    /**
     * Snapshot of the current detail data, filled by setDetailData. Most add methods add nothing
     * while product is null; filterZone instead depends only on zoneContainer.
     */
    private var product: ProductModel? = null
    private var priceModel: PriceModel? = null
    private var zoneContainer: RequestModel? = null
    private var productReviews: ProductReviewResponse? = null
    private var reviewOverview: ProductReviewOverview? = null
    private var deliveryInfo : DeliveryInfo? = null
    private var promotionInfo: PromotionInfo? = null
    private var questionsAndAnswers: QuestionAndAnswerResponseDTO? = null
    /**
     * Stays at DEFAULT until setOptionSelection is called, and addLegalMessage and addOptions read
     * it at call time.
     */
    private var optionSelectionModel: OptionSelectionModel = OptionSelectionModel.DEFAULT

    /**
     * Items accumulate in call order and are never cleared, so repeating an add call appends the
     * same module again.
     */
    private val items = ArrayList<ProductDetailItem>()

    fun addReviews(
        hideWriteReviewButton: Boolean = true,
        hideReadReviewsButton: Boolean = true,
        forceShowReview: Boolean = false,
    ) = apply {
        // Adds nothing unless reviews are loaded; if the response has no statistics, an empty
        // ReviewStatistics is used instead.
        productReviews?.let { response ->
            val reviews: ReviewStatistics = response.productReviewRoot?.productReview?.statistics() ?: ReviewStatistics()

            // forceShowReview bypasses the global reviews switch; otherwise a disabled config
            // skips the module entirely.
            if (!forceShowReview && reviewsAndAnswersConfig.isReviewsDisabled()) return@let
            val hideWriteButton = hideWriteReviewButton || reviewsAndAnswersConfig.isWriteReviewDisabled()
            // The read button is hidden whenever there are no reviews, whatever the caller asked:
            // hideReadReviewsButton=false with totalReviewCount 0 still gives hideReadButton=true.
            val hideReadButton = hideReadReviewsButton || reviews.totalReviewCount == 0

            // A product without a number adds no module, while a missing title becomes an empty
            // string.
            product?.let { product ->
                val productId = product.productNumber() ?: return@let
                val productTitle = product.title() ?: ""
                items.add(
                    ReviewModuleModel(
                        reviews,
                        productId,
                        hideWriteButton,
                        hideReadButton,
                        productTitle,
                        forceShowReview
                    )
                )
            }
        }
    }

    fun addPelmeZa(preCheckOptionsSelection: Boolean,
                    isShowPelmeZa: Boolean,
    ) = apply {
        // Sold-out products and preview-only products whose flags do not allow the cart get no
        // add-to-cart module.
        product?.let { p ->
            if (p.isSoldOut() || shouldHideCart()) return@apply

            items.add(
                PelmeZaAndAddToCartModuleData(
                    product = p,
                    isShowPelmeZa = isShowPelmeZa,
                    preCheckOptionsSelection = preCheckOptionsSelection,
                    deliveryInfo = deliveryInfo,
                )
            )
        }
    }

    fun addAddOns() = apply {
        product?.let { product ->
            if (product.addOns().isNotEmpty()) {
                items.add(
                    AddOnsModule(
                        product = product,
                        suppressTitle = pdpArguments.suppressAddOnsTitle()
                    )
                )
            }
        }
    }

    /**
     * Adds the long-term info module only for non-bundle products that have matching long-term
     * specs while the loader setting is on; addBundleOffers handles bundle products under the same
     * spec condition.
     */
    fun addLongTermInfo() = apply {
        product?.let { product ->
            longTermSpecs(product)?.let { longTermSpecs ->
                if (longTermSpecs.isNotEmpty() && qsfSetting.isEnabled() && !product.isBundleProduct()) {
                    items.add(QsfModule(product = product))
                }
            }
        }
    }

    fun addLegalMessage(showLegalMessage: Boolean) = apply {
        // Uses the same sold-out and cart-hiding gate as addPelmeZa, so both modules appear or
        // disappear together.
        product?.let { p ->
            if (p.isSoldOut() || shouldHideCart()) return@apply

            items.add(
                LegalMessageModule(
                    showLegalMessage = showLegalMessage,
                    product = p,
                    optionSelectionModel = optionSelectionModel
                )
            )
        }
    }

    fun addOptions(
        filterUnavailableRegularOptions: Boolean,
        showMarkdownBySku: Boolean,
        showTrueFit: Boolean,
    ) = apply {
        // Products with hidden option selection or disabled purchase get no selectors.
        product?.let { product ->
            if (product.isOptionSelectionHidden() || product.isPurchaseDisabled()) return@apply

            // A selectors builder is taken from the provider each time this method runs, rather
            // than being held as a field.
            val optionSelectorDataBuilder = optionSelectorsDataSourceBuilder.get()
            // This sets a flag on the shared product model before the selectors are configured, so
            // later modules built from the same product see it too.
            product.setShowTrueFit(showTrueFit)
            val optionSelectorsDataSource =
                optionSelectorDataBuilder.configure(
                    product = product,
                    optionSelectionModel = optionSelectionModel,
                    filterUnavailableRegularOptions = filterUnavailableRegularOptions,
                    showMarkdownBySku = showMarkdownBySku,
                ).build()

            // All items produced by the selectors data source are appended, in the order it
            // returns them.
            items.addAll(optionSelectorsDataSource.items())
        }
    }

    fun addReviewSummary() = apply {
        // Unlike addReviews there is no force option, so the global reviews switch alone decides,
        // and the module also needs a product number.
        productReviews?.let { response ->
            val reviews: ReviewStatistics = response.productReviewRoot?.productReview?.statistics() ?: ReviewStatistics()
            if (!reviewsAndAnswersConfig.isReviewsDisabled()) {
                product?.productNumber()?.let { productNumber ->
                    items.add(
                        ReviewSummaryModule(
                            reviewStatistics = reviews,
                            productNumber = productNumber,
                        )
                    )
                }
            }
        }
    }

    fun addMoreInfo() = apply {
        product?.let { product ->
            items.add(
                MoreInfoModule(
                    product = product
                )
            )
        }
    }

    /**
     * Products without quality info get no quality module.
     */
    fun addQualityInfo() = apply {
        product?.let { product ->
            if (product.hasQualityInfo()) {
                items.add(
                    QualityInfoModule(
                        product = product
                    )
                )
            }
        }
    }

    fun addDetails() = apply {
        product?.let { product ->
            items.add(
                DetailsModule(
                    product = product
                )
            )
        }
    }

    fun build() = ProductDetailDataSource(items)

    /**
     * Keeps only ATTACHMENT documents whose title is non-null and non-empty; a product without
     * documents gives null.
     */
    private fun filterAttachments(product: ProductModel) =
        product.documents()?.filter { doc ->
            doc.title()?.let { docName ->
                docName.isNotEmpty() && DocumentType.ATTACHMENT == doc.type()
            } == true
        }

    @Suppress("SameParameterValue")
    fun localizeTitle(title: String?): String {
        return title.takeIf {
            it == context.getString(R.string.shipping_information_label)
        }?.let {
            context.getString(R.string.shipping_details)
        } ?: title ?: ""
    }

    /**
     * Each "%@" in the template stored under "url-specialprice" is replaced by the given value:
     * template a/%@/b with value 42 gives a/42/b. A null or empty value gives null, so callers get
     * no link.
     */
    fun buildSpecialPriceUrl(specialPriceUrl: String?): LinkItem? {
        if (specialPriceUrl.isNullOrEmpty()) return null
        val url = settings.getStringOrDefault(
            "url-specialprice",
            ""
        ).replace("%@", specialPriceUrl)
        return LinkItem("", url)
    }

    private fun isPreviewOnly(): Boolean {
        return product?.isPreviewOnly() ?: false
    }

    /**
     * True only for preview-only products whose flags do not allow the cart; with no product it is
     * false.
     */
    private fun shouldHideCart(): Boolean {
        val cartAllowed = product?.flags()?.isCartAllowed() ?: false
        return isPreviewOnly() && !cartAllowed
    }

    /**
     * Overwrites all data fields at once, and the price model is derived here by converting the
     * product. Items already added stay in the list.
     */
    fun setDetailData(detailDataModel: ProductDetailModel) = apply {
        product = detailDataModel.product()
        priceModel = pricingModelConverter.convert(detailDataModel.product())
        productReviews = detailDataModel.productReviews()
        reviewOverview = detailDataModel.reviewOverview()
        zoneContainer = detailDataModel.zones()
        deliveryInfo = detailDataModel.deliveryInfo()
        promotionInfo = detailDataModel.promotionInfo()
        questionsAndAnswers = detailDataModel.questionsAndAnswers()
    }

    fun setOptionSelection(optionSelectionModel: OptionSelectionModel) = apply {
        this.optionSelectionModel = optionSelectionModel
    }

    fun addWishlist(preCheckOptionsSelection: Boolean = true, showWishlistOnSoldOut: Boolean = false) = apply {
        // Preview-only products never get a wishlist, even when the cart is allowed. Sold-out
        // products get one only when showWishlistOnSoldOut is true.
        product?.let { product ->
            if (product.isPreviewOnly() || (!showWishlistOnSoldOut && product.isSoldOut())) return@apply
            items.add(
                WishlistModule(
                    preCheckOptionsSelection = preCheckOptionsSelection,
                    product = product,
                    usePdpDrawer = pdpArguments.usePdpDrawer(),
                )
            )
        }
    }

    fun addPriceBadge() = apply {
        product?.priceBadge()?.also { imagePayload ->
            items.add(ProductImageModule(imagePayload))
        }
    }

    /**
     * Appends, in their stored order, only the zone items whose zoneId matches exactly; with no
     * zone data nothing is added.
     */
    fun filterZone(requestedZoneId: String) = apply {
        zoneContainer?.let { container ->
            items.addAll(
                container.items()
                    .filter { it.zoneId == requestedZoneId }
            )
        }
    }

    /**
     * The event is added only while the Granify config is on, and its page is the product number,
     * which may be null.
     */
    fun addAnalyticsEvent() = apply {
        product?.let { product ->
            if (granifyConfigImpl.isEnabled()) {
                items.add(
                    AnalyticsEvent(
                        screenName = ScreenName.PRODUCTDETAIL,
                        page = product.productNumber()
                    )
                )
            }
        }
    }

    @Suppress("SpellCheckingInspection")
    fun addStockAlerts() = apply {
        product?.let { product ->
            val availableVariants = product.variants()?.filter {
                it.availability() != AvailabilityStatus.OUT_OF_STOCK
            }

            // A header item is added first, then one VariantItem per kept variant with its
            // position in the filtered list. For example, 3 variants with 1 out of stock give the
            // header plus items at indexes 0 and 1.
            availableVariants?.takeIf { it.isNotEmpty() }?.also {
                val title = context.getString(R.string.product_variants_like_this)
                val viewType = R.layout.pdv2_item_module_title
                val largeTitle =
                    context.getString(R.string.product_variants_like_this)
                val accessibilityHint =
                    context.getString(R.string.product_variants_like_this)

                items.add(
                    ModuleItem(
                        moduleIdentifier = title,
                        viewType = viewType,
                        title = largeTitle,
                        accessibilityHint = accessibilityHint,
                    )
                )

                availableVariants.forEachIndexed { index, variant ->
                    items.add(VariantItem(variant, index))
                }
            }
        }
    }

    fun addSizeGuide() = apply {
        product?.let { product ->
            items.add(
                SizeGuideModule(
                    product = product,
                    usePdpDrawer = pdpArguments.sizeGuideUsesPdpDrawer()
                )
            )
        }
    }

    fun addCustomerSupport() = apply {
        product?.let { product ->
            items.add(
                CustomerSupportModule(
                    product = product
                )
            )
        }
    }

    fun addVariants() = apply {
        product?.let { product ->
            items.add(
                VariantsModule(
                    product = product,
                    promotionInfo = promotionInfo,
                )
            )
        }
    }

    fun addPriceHistory() = apply {
        // Price history is only added when the detail screen uses the drawer, and then always with
        // the drawer flag set.
        product?.let { product ->
            if (pdpArguments.usePdpDrawer()) {
                items.add(
                    PriceHistoryModule(
                        product = product,
                        usePdpDrawer = true
                    )
                )
            }
        }
    }

    fun addPriceInfo() = apply {
        // Needs both the product and the converted price model.
        product?.let { product ->
            priceModel?.let { pm ->
                items.add(
                    PriceInfoModule(
                        priceModel = pm,
                    )
                )
            }
        }
    }

    fun addEasypay() = apply {
        product?.let { product ->
            priceModel?.let { priceModel ->
                if (product.hasQualityInfo()) return@apply
                val label = context.getString(R.string.ciao_easypay_checkout_installments_details)
                val url = settings.getStringOrDefault("urlWebviewEasypayDetails", "")
                val link = LinkItem(label, url)
                items.add(
                    EasypayModule(
                        product = product,
                        priceModel = priceModel,
                        easypayDetailsLink = link,
                    )
                )
            }
        }
    }

    fun addSpecialPrice() = apply {
        // The inner block yields the price model only when it has a non-empty special price;
        // otherwise the whole call returns early. The module's link comes from
        // buildSpecialPriceUrl and may be null.
        product?.let {
          priceModel?.let { priceModel ->
              val price = priceModel.specialPrice()
              if (price.isNullOrEmpty()) return@apply
              priceModel
          }
        }?.let {
            SpecialPriceModule(
                priceModel = it,
                webViewLink = buildSpecialPriceUrl(it.specialPriceUrl()),
            )
        }?.let { items.add(it) }
    }

    fun addEasypayLink() = apply {
        // Adds the Easypay link for any loaded product, with no price or quality-info checks,
        // using the same label and setting as addEasypay.
        product?.let {
            val label = context.getString(R.string.ciao_easypay_checkout_installments_details)
            val url = settings.getStringOrDefault("urlWebviewEasypayDetails", "")
            val link = LinkItem(label, url)
            items.add(
                EasypayLinkModule(
                    easypayDetailsLink = link,
                )
            )
        }
    }

    fun addReviewSection() = apply {
        product?.let { product ->
            priceModel?.let {
                // Skipped for products with quality info. Review statistics may be null here,
                // unlike addReviews, which substitutes an empty instance.
                if (product.hasQualityInfo()) return@apply
                val reviewStatistics = productReviews?.productReviewRoot?.productReview?.statistics()
                val specialPriceLink = buildSpecialPriceUrl(it.specialPriceUrl())

                items.add(
                    ReviewSectionModule(
                        priceModel = it,
                        product = product,
                        reviewStatistics = reviewStatistics,
                        specialPriceLink = specialPriceLink,
                    )
                )
            }
        }
    }

    fun addPriceBreakdown() = apply {
        // Needs both the product and the price model.
        product?.let {
            priceModel?.let {
                items.add(
                    PriceBreakdownModule(
                        priceModel = it,
                    )
                )
            }
        }
    }

    fun addInstallments() = apply {
        // Added only when the product has drop-ship info and no quality info; the amount is null
        // when no price model was derived.
        product?.let { product ->
            product.dropShipInfo()?.let { dropShip ->
                if (product.hasQualityInfo()) return@apply
                items.add(
                    InstallmentsModule(
                        custom = priceModel?.amount(),
                        shipsDirect = product.isShipsDirect(),
                        dropship = dropShip,
                    )
                )
            }
        }
    }

    fun addNotice() = apply {
        product?.let {
            if (!it.hasNotice()) return@apply
            items.add(
                NoticeModule()
            )
        }
    }

    @Suppress("UNUSED_PARAMETER", "REDUNDANT_ELSE_IN_WHEN")
    fun addWaitlistMessage() = apply {
        // Purchase-disabled, sold-out, waitlist-blocked or waitlist-closed products show no
        // waitlist message.
        product?.let { product ->
            if (product.isPurchaseDisabled() ||
                product.isSoldOut() ||
                product.isWaitlistBlocked() ||
                product.isWaitlistClosed()
            ) return@apply

            (when (product.availabilityStatus()) {
                // Only the CANCEL_WAIT and WAITLIST statuses produce a message; every other status
                // returns without adding an item.
                AvailabilityStatus.CANCEL_WAIT -> context.getString(R.string.product_cancel_wait_request_toast)
                AvailabilityStatus.WAITLIST -> context.getString(R.string.product_waitlist_request_toast)
                else -> return@apply
            })?.let { message ->
                items.add(
                    ModuleItem(
                        moduleIdentifier = "PRODUCT_WAITLIST_MESSAGE_MODULE_IDENTIFIER",
                        viewType = R.layout.pdv2_item_module_legal_message,
                        title = message,
                        accessibilityHint = message,
                    )
                )
            }
        }
    }

    fun addProductLink() = apply {
        // Adds the questions module only for a loaded product while questions and answers are
        // enabled in the config.
        product ?: return@apply
        val isFlowDisabled = reviewsAndAnswersConfig.isQuestionsAndAnswersDisabled()
        if (isFlowDisabled) return@apply
        product?.let { p ->
            items.add(ProductQuestionsModule(p.productNumber(), p.questionsInfo()))
        }
    }

    fun addInformation(openInformationAsDialog: Boolean) = apply {
        product?.let { product ->
            items.add(
                InformationModule(
                    product = product,
                    openInformationAsDialog = openInformationAsDialog,
                )
            )
        }
    }

    fun addDocuments() = apply {
        // Documents must pass the attachment filter and belong to an allowed category; they are
        // then added one DocumentModule each, in their original order.
        product?.let { product ->
            filterAttachments(product)?.filter { doc ->
                DocumentFilter.ALLOWED.categories().contains(doc.category())
            }?.takeIf {
                it.isNotEmpty()
            }?.apply {
                forEach {
                    items.add(
                        DocumentModule(
                            link = LinkItem(
                                text = localizeTitle(it.title()),
                                url = it.url(),
                                showPdfSuffix = DocumentCategory.MOREINFOPDF == it.category()
                            )
                        )
                    )
                }
            }
        }
    }

    fun addMaterialInfo() = apply {
        // Added only when the product has a swatch image target.
        product?.swatchImageTarget()?.also { swatchImageTarget ->
            items.add(
                MaterialInfoModule(
                    swatchImageTarget = swatchImageTarget
                )
            )
        }
    }

    fun addBundleOffers() = apply {
        product?.let { product ->
            product.bundleOffers()?.takeIf { it.isNotEmpty() }?.let {
                items.add(BundleOffersModule(product))
            } ?: longTermSpecs(product).let {
                if (!it.isNullOrEmpty() && qsfSetting.isEnabled()) {
                    if (product.isBundleProduct()) {
                        items.add(BundleOffersModule(product))
                    }
                }
            }
        }
    }

    fun addShippingOptions() = apply {
        // Needs delivery info, a product, a product number and at least one shipping option; any
        // missing piece adds nothing.
        val deliveryInfo = deliveryInfo ?: return@apply
        val product = product ?: return@apply
        val productNumber = product.productNumber() ?: return@apply
        if (deliveryInfo.shippingOptions().isEmpty()) return@apply
        items.add(
            RelatedItemsModel(
                relatedItems = deliveryInfo.shippingOptions(),
                sellerProductId = deliveryInfo.shippingSellerId(),
                headerTitle = context.getString(R.string.shipping_options),
                productNumber = productNumber,
                productTitle = product.title() ?: ""
            )
        )
    }

    fun addReturnOptions() = apply {
        // Same checks as addShippingOptions, applied to the return options and their seller id.
        val deliveryInfo = deliveryInfo ?: return@apply
        val product = product ?: return@apply
        val productNumber = product.productNumber() ?: return@apply
        if (deliveryInfo.returnOptions().isEmpty()) return@apply
        items.add(
            RelatedItemsModel(
                relatedItems = deliveryInfo.returnOptions(),
                sellerProductId = deliveryInfo.returnSellerId(),
                headerTitle = context.getString(R.string.return_options),
                productNumber = productNumber,
                productTitle = product.title() ?: ""
            )
        )
    }

    // Long-term specs whose value contains the PDP long-term key
    private fun longTermSpecs(product: ProductModel): List<ProductSpec>? {
        // Returns null when the section or its spec list is missing; otherwise it returns only
        // LONG_TERM specs whose non-null value contains the key, which may be an empty list.
        val specSection: ProductSpecSection = product.specSection() ?: return null
        return specSection.specs()?.asSequence()
            ?.filter { it.type() == ProductSpecType.LONG_TERM }
            ?.filter { it.value()?.contains(PdpUrls.longTermKey()) == true }
            ?.toList()
    }

    companion object {
        @VisibleForTesting
        const val MAX_ITEMS = 8
    }
}
