/*
 * Checks that the tracker built by ModelTrackerFactory passes a bound search result to the
 * client's trackResult as term, original query, section, result group and id, in that order, and
 * that binding null reports nothing.
 */
package app.analytics.di2

import analytics.ConstructorIOAnalyticsScoped
import app.analytics3.ModelAnalyticsTracker
import app.search.SearchResult
import constructorio.ConstructorIOClient
import io.constructor.data.model.common.ResultGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelTrackerFactoryTest {

    @Test
    fun theModelTrackerReportsABoundSearchResultToConstructorIo() {
        val reported = mutableListOf<List<Any?>>()
        // Records each call's arguments as one list, so order and count are compared in a single
        // assertion.
        val client = object : ConstructorIOClient() {
            override fun trackResult(searchTerm: String, originalQuery: String, sectionName: String, resultGroup: ResultGroup?, resultId: String?) {
                reported.add(listOf(searchTerm, originalQuery, sectionName, resultGroup, resultId))
            }
        }
        val tracker = ModelTrackerFactory.create { ModelAnalyticsTracker(ConstructorIOAnalyticsScoped(client)) }.get()
        val group = ResultGroup()

        (tracker as ModelAnalyticsTracker).bind(object : SearchResult("lamps", "lmp", "Products", group, "R7") {})
        // Binding null adds no report; the expected list holds exactly one entry.
        tracker.bind(null)

        assertEquals(listOf(listOf<Any?>("lamps", "lmp", "Products", group, "R7")), reported)
    }
}
