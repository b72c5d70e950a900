package productanalytics

import productselection.ProductSelectionModel

/**
 * How the app and its pages are labelled to analytics on this device.
 */
class LocaleSettings {
    companion object {
        /** The product page's label, e.g. "APP|ANDROID|PRODUCT: Brand (A1)". */
        fun deviceName(productSelectionModel: ProductSelectionModel): String =
            "APP|ANDROID|PRODUCT: ${productSelectionModel.brand} (${productSelectionModel.mediaId})"
    }
}
