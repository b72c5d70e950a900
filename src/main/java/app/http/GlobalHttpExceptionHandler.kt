/*
 * Handles a throwable globally only when it is a non-retryable ApiHttpException with status 412 or
 * 500 and above. It logs the error and returns the result of showing the generic error dialog, and
 * it returns false in all other cases.
 */
package app.http

import api.ApiHttpException
import dialogs.OrderSummary
import exceptions.ExceptionHandler
import logging.Logger

/**
 * Handle global HTTP exceptions on 412 or 5xx errors
 */
class GlobalHttpExceptionHandler(
    private val dialogsPresenter: OrderSummary,
    private val genericHttpErrorDialogHelper: DialogResultReader
) : ExceptionHandler {
    private fun ApiHttpException.isServerOrPreconditionError() =
        statusCode >= 500 || statusCode == 412

    override fun handle(throwable: Throwable): Boolean =
        when {
            throwable !is ApiHttpException -> false
            // For example, a non-retryable 503 shows the dialog, while a retryable 503 or a 404
            // falls through to false.
            throwable.isServerOrPreconditionError() && !throwable.retryable -> {
                Logger.error(throwable, "Global handle HttpException")
                dialogsPresenter.showDialog(genericHttpErrorDialogHelper.createDialog())
            }
            else -> false
        }
}
