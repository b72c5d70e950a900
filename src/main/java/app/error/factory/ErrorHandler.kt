package app.error.factory

/**
 * Handles the product detail page's errors through its [ErrorReporter].
 */
class ErrorHandler(val reporter: ErrorReporter) {

    /**
     * Holds the handler for the parts that are given it after they are built.
     */
    class ErrorHandlerHolder(val handler: ErrorHandler)
}
