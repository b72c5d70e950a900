/*
 * Drives a product detail screen. Once the CMS view reports ready, it picks a loader call from the
 * launch arguments and loads the product through an Rx chain built with schedulerProvider.io(). It
 * then binds the result into two view models obtained from QvcViewModelProvider. onDataLoaded
 * stores the product, the option selection and the product state, then either binds a static
 * product directly or logs and processes the model before binding it. Option changes, sign-in
 * intentions, loading flags, wish-list results and add-to-cart events come back through LiveData
 * observers and an event stream, which update the shared product state and post EventBus events.
 */
package app.productdetail

import an.SettingsRepository
import androidx.lifecycle.LiveData
import bs.LoadingState
import com.evtetra.cms.CmsEditor
import com.evtetra.cms.ModuleExtension
import com.evtetra.cms.PageContentEditor
import com.evtetra.cms.ProgressIndicator
import com.evtetra.common.di.ViewLifecycleOwnerProvider
import com.evtetra.common.interfaces.QvcViewModelProvider
import com.evtetra.common.utils.scheduler.SchedulerProvider
import fz.AddToCartEvent
import fz.AddToCartFailure
import fz.AddToCartLoading
import fz.AddToCartSuccess
import app.productdetail2.BannerProvider
import app.productdetail2.OptionItemData
import app.productdetail2.ProductMapper
import org.greenrobot.eventbus.EventBus
import j20.OrderCache
import j20.PriceFormatter2
import n70.AnalyticsEvents
import n70.AnalyticsLogger
import n70.LocaleSettings
import or.FeatureFlags
import app.productdetail3.ProductDetailBuilderFactory
import app.productdetail3.ProductDetailsModel
import s10.CheckoutController
import app.fragments.ProductDetailWishlistDialog
import app.fragments.WishlistFailureDialog
import t10.CheckoutSession
import api.ApiHttpException
import t70.Contract
import t70.OptionSelectionModel
import t70.ProductModel
import tl0.SignInCoordinator
import ts.ProductDetailItem
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import x01.Logger
import x90.AddToWishListEvent
import x90.OptionChangedEvent
import x90.ProductLoadedEvent

/**
 * isSoldOutIn72HoursThenGoToSoldOutPage decides whether a sold-out product also triggers
 * pdpNavigator.openProduct in onDataLoaded, and productDetailsModelProcessor handles non-static
 * models before they are bound.
 */
class ProductDetailPresenter2(
    private val productDetailsInteractor: ProductDetailLoader,
    private val productDetailDataSourceProvider: ProductDetailBuilderFactory,
    private val productDetailArguments: PdpArguments,
    private val ioaSalesDivProvider: IoaSalesDivProvider,
    private val schedulerProvider: SchedulerProvider,
    private val viewLifecycleOwnerProvider: ViewLifecycleOwnerProvider,
    private val checkoutNavigator: CheckoutController,
    private val addToWishListSuccessDialogHelper: ProductDetailWishlistDialog,
    private val addToWishListErrorDialogHelper: WishlistFailureDialog,
    authenticationObservable: CheckoutSession,
    checkoutMetricsDispatcher: SettingsRepository,
    qvcViewModelProvider: QvcViewModelProvider,
    private val legacyWriteReviewScreenNavigationManager: CheckoutStorage,
    
    private val extensionRegistry: LoadingState,
    private val addToCartInteractor: PriceFormatter2,
    private val pdpNavigator: PdpNavigator2,
    private val eventBus: EventBus,
    private val productModelToProductSelectionModelConverter: ProductMapper,
    private val productDetailAnalyticsEmitter: AnalyticsLogger,
    private val analyticsConfigurator: FeatureFlags,
    private val isSoldOutIn72HoursThenGoToSoldOutPage: Boolean,
    private val productDetailsModelProcessor: ModelLoader,
    private val optionSelectionModelConverter: BannerProvider
) : ProductCheckoutView {
    /**
     * Both stay null until onCmsViewReady; before then, the progress calls and setItems made
     * through them do nothing.
     */
    private var cmsEditor: CmsEditor? = null
    private var progressIndicator: ProgressIndicator? = null

    /**
     * Configured with the session and settings repository as soon as it is created; it holds the
     * current product, product state, data source, contract, button state and tag id.
     */
    private val productViewModel: CartObserver = qvcViewModelProvider.get(CartObserver::class.java).apply {
        setAuthenticationObservable(authenticationObservable)
        setCheckoutMetricsDispatcher(checkoutMetricsDispatcher)
    }
    /**
     * Owns the OptionSelectionModel that onDataLoaded sets; color, size and quantity reads go
     * through getOptionSelection.
     */
    private val reviewViewModel: OptionItemData =
        qvcViewModelProvider.get(OptionItemData::class.java)

    /**
     * Holds the load, processing and add-to-cart subscriptions; clearDisposables empties it and
     * leaves it usable for later adds.
     */
    private val disposables = CompositeDisposable()
    private var inTransition = false

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private fun hideProgress() {
        progressIndicator?.hide()
    }

    private fun loadProductDetails() {

        // Chooses the request key: on-air uses "on-air:" plus the sales div (for a div "D1",
        // "on-air:D1"), TSV uses "tsv", and any other case loads by product and variant id.
        val detailsObservable = when {
            productDetailArguments.isOnAir() -> {
                productDetailsInteractor.getProductDetail("on-air:" + (ioaSalesDivProvider.getSalesDiv() ?: ""))
            }

            productDetailArguments.isTsv() -> {
                productDetailsInteractor.getProductDetail("tsv")
            }

            else -> {
                // For productId "ab12" with no variant, this calls loadProductDetail("AB12",
                // "NA").
                productDetailsInteractor.loadProductDetail(
                    productDetailArguments.productId().uppercase(),
                    productDetailArguments.variantId() ?: "NA"
                )
            }
        }

        // showProgress and hideProgress are passed as the chain's callbacks, onDataLoaded receives
        // the model and doError any throwable; the disposable goes into disposables so
        // clearDisposables can cancel an unfinished load.
        detailsObservable
            .x(schedulerProvider.io())
            .l { showProgress() }
            .i(::hideProgress)
            .F(::onDataLoaded, this::doError)
            .also(::addDisposable)
    }

    private fun doError(throwable:Throwable) {
        Logger.error(throwable, "error retrieving product model")
        // Throwables that are not ApiHttpException give null here, so they reach
        // pdpNavigator.onError.
        val apiException = throwable as? ApiHttpException
        // a missing product or error code 20001 opens the product page instead of the error view
        if ((apiException != null && apiException.isNotFound()) ||
            (apiException != null && apiException.isBadRequest() && apiException.error.code == "20001")
        ) {
            // Reopens with the argument product id, not with anything from the failed response.
            pdpNavigator.openProduct(productDetailArguments.productId())
        } else {
            pdpNavigator.onError(throwable)
        }
    }

    private fun showProgress() {
        progressIndicator?.show()
    }

    private fun bindStaticProduct(model: ProductDetailsModel) {
        // Reads the current option selection, so it relies on onDataLoaded having already called
        // setOptionSelection.
        val builder = productDetailDataSourceProvider.create(
            model,
            reviewViewModel.getOptionSelection()
        )
        // The data source is stored before the editor gets items, so getProductImages returns
        // these items even while cmsEditor is still null.
        productViewModel.setDataSource(builder)
        cmsEditor?.setItems(builder.items.toList())
    }

    private fun bindProductWithReviews(model: ProductDetailsModel) {

        // Logs the view with the state set in onDataLoaded and the arguments' tracking fields,
        // before any option-based tracking.
        productDetailAnalyticsEmitter.logProductView(
            model.product,
            productViewModel.getProductState(),
            productDetailArguments.source(),
            productDetailArguments.imageType(),
            productDetailArguments.variantId(),
            productDetailArguments.trackingCode(),
            productDetailArguments.trackingContext()
        )

        trackProductViewIfNeeded()

        // The processor's emitted model is bound the same way as a static one, with
        // schedulerProvider.ui() given to the chain; a null emission would throw at it!!.
        productDetailsModelProcessor.load(model)
            .e(schedulerProvider.ui())
            .E { bindStaticProduct(it!!) }
            .also(::addDisposable)
    }


    private fun trackProductViewIfNeeded() {
        // A product with neither color nor size options has nothing to choose, so its view is
        // tracked at once, and viewTracked stops onOptionSelectionChanged from tracking it again.
        val optionSelectionModel = reviewViewModel.getOptionSelection()
        if (!optionSelectionModel.hasColorOptions() && !optionSelectionModel.hasSizeOptions()) {
            productViewModel.getProductState().viewTracked = true
            trackProductView()
        }
    }

    private fun trackProductView() {
        // Does nothing until setProduct has stored a product.
        productViewModel.getCurrentProduct()?.let { productModel ->
            productDetailAnalyticsEmitter.logProductTracked(
                productModel,
                productViewModel.getProductState(),
                productDetailArguments.source(),
                productDetailArguments.imageType(),
                productDetailArguments.variantId(),
                productDetailArguments.trackingCode(),
                productDetailArguments.trackingContext()
            )
        }
    }
    /**
     * True when either option kind is missing, or when both exist and neither is selected; with
     * both kinds present and only color selected, it returns false.
     */
    private fun isOptionSelectionIncomplete(optionSelectionModel: OptionSelectionModel) =
        !optionSelectionModel.hasColorOptions() || !optionSelectionModel.hasSizeOptions() || (
                !optionSelectionModel.isColorSelected() && !optionSelectionModel.isSizeSelected()
            )

    private fun onSignInIntent(signInIntention: SignInCoordinator.Intention) {

        // A wish-list intention resumes with the current selection; a write-review intention opens
        // the review screen for the current product and is skipped when there is none; other
        // intentions are ignored.
        if (signInIntention == SignInCoordinator.Intention.ADD_TO_WISH_LIST) {
            productViewModel.onSignedIn(reviewViewModel.getOptionSelection())
        } else if (signInIntention == SignInCoordinator.Intention.WRITE_REVIEW) {

            productViewModel.getCurrentProduct()?.let {
                legacyWriteReviewScreenNavigationManager.openWriteReview(it)
            }
        }
    }

    private fun onSignInDone() {
        checkoutNavigator.navigateToCheckout()
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    private fun onWishListResult(wishListResult: CartObserver.WishListResult) {
        // Only Success shows the success dialog and posts AddToWishListEvent with the product
        // state; every other result shows the failure dialog.
        if (wishListResult == CartObserver.WishListResult.Success) {
            addToWishListSuccessDialogHelper.show()
            eventBus.post(AddToWishListEvent(productViewModel.getProductState()))
        } else {
            addToWishListErrorDialogHelper.show()
        }
    }


    private fun logProductLoaded(productModel: ProductModel) {
        Logger.debug("product loaded: $productModel")
    }

    private fun logOptionSelectionChanged(optionSelectionModel: OptionSelectionModel) {
        Logger.debug("optionSelection changed: $optionSelectionModel")
    }

    private fun onAddToCartEvent(addToCartEvent: AddToCartEvent) {

        // Clearing the flag first means only the Loading branch leaves it true.
        productViewModel.setAddingToCart(isAddingToCart = false)

        when (addToCartEvent) {
            is AddToCartSuccess -> {
                // With the tag id reset to 0, later events carrying the old tag no longer equal
                // the stored id in the comparison in observeViewModel; success disables the
                // button, while failure re-enables it.
                productViewModel.setProductTagId(productTag = 0)
                productViewModel.setButtonState(buttonState = CartObserver.ButtonState.Disabled)
            }

            is AddToCartLoading -> {
                productViewModel.setAddingToCart(true)
            }

            is AddToCartFailure -> {
                productViewModel.setProductTagId(0)
                productViewModel.setButtonState(buttonState = CartObserver.ButtonState.Enabled)
            }

            else -> {
                productViewModel.setProductTagId(0)
            }
        }
    }

    /**
     * Only clears the adding flag; the button state and tag id stay as they were.
     */
    private fun onAddToCartError(throwable: Throwable) {
        productViewModel.setAddingToCart(false)
    }

    private fun onOptionSelectionChanged(optionSelectionModel: OptionSelectionModel) {

        // The state is changed in place, so getProductState readers see the new values; a quantity
        // of 2 with no color gives quantity "2" and colorCode "000".
        val productState = productViewModel.getProductState()
        productState.let {
            it.quantity = optionSelectionModel.quantity().toString()
            it.colorCode = optionSelectionModel.colorCode() ?: "000"
            it.sizeCode = optionSelectionModel.sizeCode() ?: "000"
        }

        // viewTracked keeps the tracked-view event from repeating for the same state and lets it
        // fire only once isOptionSelectionIncomplete is false.
        if (!productState.viewTracked && !isOptionSelectionIncomplete(optionSelectionModel)) {
            productState.viewTracked = true
            trackProductView()
        }

        // OptionChangedEvent is posted on every change once a product is set, whether or not
        // tracking ran.
        productViewModel.getCurrentProduct()?.let {
            eventBus.post(OptionChangedEvent(it, productViewModel.getProductState()))
        }
    }

    /**
     * Called from onCmsViewReady; observers are tied to the current view lifecycle owner, and the
     * add-to-cart subscription is added to disposables.
     */
    fun observeViewModel() {
        viewLifecycleOwnerProvider.get().let { owner ->

            productViewModel.signInIntention().observe(owner, this::onSignInIntent)
            productViewModel.signInDone().observe(owner) { onSignInDone() }
            productViewModel.loading().observe(owner, this::onLoadingChanged)
            productViewModel.wishListResult().observe(owner, this::onWishListResult)
            productViewModel.productModel().observe(owner, this::logProductLoaded)

            reviewViewModel.optionSelectionChanges().observe(owner, this::logOptionSelectionChanged)

            // The lambda compares each event's productTagId with the id stored by
            // onProductTagSelected; events go to onAddToCartEvent and stream errors to
            // onAddToCartError, with schedulerProvider.main() passed in between.
            addToCartInteractor.addToCartEvents()
                .J { addToCartEvent ->
                    addToCartEvent.productTagId == productViewModel.getProductTagId()
                }
                .n(schedulerProvider.main())
                .z0(this::onAddToCartEvent, this::onAddToCartError)
                .also(::addDisposable)
        }
    }

    override fun getOptionSelectionModel(): OptionSelectionModel {
        return reviewViewModel.getOptionSelection()
    }

    override fun showLoading() {
        // Focuses the size options module through the ModuleExtension; nothing happens when
        // getExtension returns null.
        extensionRegistry.getExtension(ModuleExtension::class.java)?.focusModule("SIZE_OPTIONS_MODULE")
    }

    /**
     * LiveData observers are not touched here; they follow the view lifecycle owner.
     */
    override fun clearDisposables() {
        disposables.clear()

    }

    override fun onResume() {

    }

    override fun getContract(): Contract? {
        // Reads the current LiveData value, so the result is null when no contract has been set.
        return productViewModel.contract().value as Contract?
    }

    override fun getProductImages(): List<ProductDetailItem> {
        // Empty until bindStaticProduct has set a data source.
        return productViewModel.getDataSource()?.items?.toList() ?: emptyList()
    }

    override fun hideLoading() {
        // Counterpart of showLoading, which focuses the product options module instead.
        extensionRegistry.getExtension(ModuleExtension::class.java)?.focusModule("PRODUCT_OPTIONS_MODULE")
    }

    override fun getContractLiveData(): LiveData<CartObserver.ButtonState> {
        return productViewModel.buttonState()
    }

    override fun setContract(contract: Contract) {
        productViewModel.setContract(contract)
    }

    override fun showError() {
        // Requests sign-in with the wish-list intention, which onSignInIntent later resumes, then
        // logs the lowercased name and color and the quantity as text, with blanks when the name
        // or color is missing.
        productViewModel.requestSignIn(SignInCoordinator.Intention.ADD_TO_WISH_LIST)
        productDetailAnalyticsEmitter.logAddToWishList(
            (productViewModel.getCurrentProduct()?.displayName()?.lowercase() ?: ""),
            (reviewViewModel.getOptionSelection().colorName()?.lowercase() ?: ""),
            reviewViewModel.getOptionSelection().quantity().toString()
        )
    }

    fun onDataLoaded(model: ProductDetailsModel) {
        Logger.info("retriving product model succeeded")

        // When the flag is on and the product is flagged sold out, the product is opened by its
        // number, and the method still goes on to bind the model.
        if (isSoldOutIn72HoursThenGoToSoldOutPage &&
            model.product.flags()?.isSoldOut() == true
        ) {
            pdpNavigator.openProduct(model.product.productNumber())
        }

        val productModel = model.product
        // Set first because the listener, the tracking and the events below read
        // getCurrentProduct.
        productViewModel.setProduct(productModel)
        val optionSelectionModel = optionSelectionModelConverter.convert(productModel)

        // The argument's initial selection is applied before the model reaches the view model,
        // with a listener that sends later changes to onOptionSelectionChanged.
        optionSelectionModel.setInitialSelection(productDetailArguments.initialSelection())
        reviewViewModel.setOptionSelection(optionSelectionModel, getOptionSelectionListener())
        val productSelectionModel = productModelToProductSelectionModelConverter.map(productModel)
        // Review statistics are copied only when the whole chain is present; an average of 4.5
        // becomes averageRating "4.5".
        model.reviewResponse?.productReviewRoot?.productReview?.reviewStatistics?.let { reviewStat ->
            productSelectionModel.let {
                it.averageRating = reviewStat.averageOverallRating.toString()
                it.reviewCount = reviewStat.totalReviewCount
            }
        }
        // Stored before binding because the analytics, the tracking and ProductLoadedEvent read
        // getProductState.
        productViewModel.setProductState(productSelectionModel)

        // Static products are bound directly, with no view logging and no ProductLoadedEvent;
        // others are logged, processed and announced.
        if (!productModel.isStaticProduct()) {
            bindProductWithReviews(model)
            eventBus.post(
                ProductLoadedEvent(
                    productModel,
                    productViewModel.getProductState(),
                    productDetailArguments.source(),
                    productDetailArguments.imageType(),
                    productDetailArguments.variantId(),
                    productDetailArguments.trackingCode(),
                    productDetailArguments.trackingContext()
                )
            )
        } else {
            bindStaticProduct(model)
        }
        analyticsConfigurator.configure(
            AnalyticsEvents.forProduct(productViewModel.getProductState()),
            LocaleSettings.forProduct(productViewModel.getProductState())
        )

        val productState = productViewModel.getProductState()
        val source = productDetailArguments.source()
        val product = model.product
        val brand = model.product.brand()
        // A missing brand, variant or image type becomes blank, and the image type is lowercased,
        // so "ZOOM" becomes "zoom".
        val brandSafe = brand ?: ""
        val itemCode = productDetailArguments.variantId() ?: ""
        val imageType = (productDetailArguments.imageType()?.lowercase() ?: "")

        productDetailAnalyticsEmitter.logProductDetails(
            productState,
            source,
            product,
            imageType,
            itemCode,
            brandSafe,
            productDetailArguments.referrer(),
            productDetailArguments.campaign()
        )
    }

    override fun isCreditTermsSelected(): Boolean {
        return inTransition
    }

    /**
     * Returns a new lambda on each call, and it forwards every selection to
     * onOptionSelectionChanged.
     */
    fun getOptionSelectionListener(): (OptionSelectionModel) -> Unit {
        return { optionSelectionModel ->
            onOptionSelectionChanged(optionSelectionModel)
        }
    }

    override fun onCmsViewReady(editor: CmsEditor, pageContentEditor: PageContentEditor, progressIndicator: ProgressIndicator, restoringState: Boolean) {
        Logger.info("onCmsViewReady: ")
        this.cmsEditor = editor
        this.progressIndicator = progressIndicator
        // Observers are registered before the load starts, so the loading and product changes it
        // causes are seen.
        observeViewModel()
        // A fresh view always loads; a restored view reloads only when the view model has no
        // product, so restoring with a loaded product skips the request.
        if (!restoringState || !productViewModel.hasLoadedProduct()) {
            loadProductDetails()
        }
    }

    override fun observeContractChanges(onChangeContract: (Contract) -> Unit) {
        viewLifecycleOwnerProvider.get().run {
            // The callback is tied to the current view lifecycle owner and receives each contract
            // the view model publishes.
            productViewModel.contract().observe(this, onChangeContract)
        }
    }

    override fun refreshView() {
        // The WRITE_REVIEW intention is handled in onSignInIntent, which opens the review screen
        // for the current product.
        productViewModel.requestSignIn(SignInCoordinator.Intention.WRITE_REVIEW)
        productDetailAnalyticsEmitter.logWriteReview("write review")
    }

    override fun setCreditTermsSelected(value: Boolean) {
        this.inTransition = value
    }

    override fun getProductModelLiveData(): LiveData<ProductModel?> {
        return productViewModel.productModel()
    }

    override fun onProductTagSelected(productTag: OrderCache) {
        // The tag id is stored before addToCart, so this tag's add-to-cart events match the
        // comparison in observeViewModel.
        productViewModel.setProductTagId(productTag.id)
        addToCartInteractor.addToCart(productTag)
    }

    companion object
}
