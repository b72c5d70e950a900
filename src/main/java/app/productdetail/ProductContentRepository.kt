package app.productdetail

import content.RequestModel
import datalayer.ResultCallback
import datalayer.ResultSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.lang.ref.WeakReference
import network.ResponseModel

/** [CmsContentLoader] implementation that loads product content through the data layer. */
class ProductContentRepository(private val dataLayer: ResultSource<RequestModel, ResponseModel>) :
    CmsContentLoader {

    /** Callback that holds its emitter only weakly and skips disposed emitters. */
    private class WeakEmitterObserver(emitter: SingleEmitter<RequestModel>) :
        ResultCallback<RequestModel> {
        /**
         * Held weakly so a pending data-layer request does not keep the subscriber chain alive; if
         * the emitter is collected, the result is dropped and nothing is emitted.
         */
        private val emitterRef = WeakReference(emitter)

        override fun onSuccess(data: RequestModel) {
            emitterRef.get()?.let { if (!it.isDisposed) it.onSuccess(data) }
        }

        override fun onError(errorCode: Int) {
            emitterRef.get()?.let {
                // Checked first because an error after disposal would go to the global RxJava
                // error handler; loadContent turns any error into the empty model.
                if (!it.isDisposed) it.onError(RuntimeException("Error while loading content: $errorCode"))
            }
        }
    }

    /** Loads the content for [productNumber] through the data layer. */
    private fun load(productNumber: String): Single<RequestModel> =
        Single.create { fetch(productNumber, this, it) }

    private fun fetch(
        productNumber: String,
        repository: ProductContentRepository,
        emitter: SingleEmitter<RequestModel>
    ) {
        val productNumberStr = "%@"
        // Every "%@" in the template becomes the product number.
        val url = PdpUrls.getProductUrlTemplate().replace(productNumberStr, productNumber)
        val request = ResponseModel(url)
        repository.dataLayer.request(request, WeakEmitterObserver(emitter))
    }

    /** Loads the content for [productNumber], falling back to the empty model on error. */
    override fun loadContent(productNumber: String): Single<RequestModel> =
        load(productNumber).onErrorReturnItem(RequestModel.empty())
}
