package app.analytics

/**
 * Tracks one kind of model (a product view, a purchase) with an analytics service.
 */
interface ModelTracker<T> {
    fun track(model: T?)
}
