/*
 * Abstract search result that stores the search term, original query, section name, and optional
 * result group and id given at construction. It exposes each of them through an open getter that
 * subclasses may override.
 */
package app.search

import app.searchmodel.SearchItem

import io.constructor.data.model.common.ResultGroup

// Base class for search results
abstract class SearchResult(
    private val searchTerm: String,
    private val originalQuery: String,
    private val sectionName: String,
    private val resultGroup: ResultGroup?,
    private val resultId: String?
) : SearchItem {

    open fun getOriginalQuery(): String {
        return originalQuery
    }

    /**
     * Null when no group was supplied; the result id below is nullable in the same way.
     */
    open fun getResultGroup(): ResultGroup? {
        return resultGroup
    }

    open fun getResultId(): String? {
        return resultId
    }

    open fun getSearchTerm(): String {
        return searchTerm
    }

    open fun getSectionName(): String {
        return sectionName
    }
}
