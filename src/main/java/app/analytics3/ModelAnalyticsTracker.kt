/*
 * Reports bound search results to Constructor.io analytics. Each non-null SearchResult given to
 * bind is passed, with the client that withConstructorIO supplies, to reportModel, which forwards
 * the result's fields to trackResult.
 */
package app.analytics3

import analytics.ConstructorIOAnalyticsScoped
import app.search.SearchResult
import binding.ModelBinder
import constructorio.ConstructorIOClient
import host.BindingHost
import tracking.Tracker

class ModelAnalyticsTracker(
    private val constructorIOAnalyticsScoped: ConstructorIOAnalyticsScoped
) : ModelBinder<SearchResult>, Tracker {

    override fun onAttach(source: BindingHost) {
        super.onAttach(source)
    }

    override fun bind(item: SearchResult?) {
        // A null item reports nothing.
        if (item == null) return
        constructorIOAnalyticsScoped.withConstructorIO { reportModel(item, it) }
    }

    companion object {

        // Sends the result's search data to the Constructor.io client.
        private fun reportModel(searchResult: SearchResult, constructorIo: ConstructorIOClient) {
            with(searchResult) {
                // Arguments are positional, so this order of getters must match trackResult's
                // parameter order.
                constructorIo.trackResult(
                    getSearchTerm(),
                    getOriginalQuery(),
                    getSectionName(),
                    getResultGroup(),
                    getResultId()
                )
            }
        }
    }
}
