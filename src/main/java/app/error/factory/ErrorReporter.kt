package app.error.factory

import app.fragments.ProductErrorDialog
import app.productdetail.AnalyticsUtilsWrapper
import app.productdetail.ProductCheckoutView
import com.evtetra.common.support.RemoteHandledExceptionLogger

/**
 * Reports errors of the product detail page: its view, analytics, remote exception log and error
 * dialog, as ErrorLoggerFactory builds it.
 */
class ErrorReporter(
    val view: ProductCheckoutView,
    val analytics: AnalyticsUtilsWrapper,
    val exceptionLogger: RemoteHandledExceptionLogger,
    val errorDialog: ProductErrorDialog
)
