/*
 * Holds the assistant's search state as one immutable AssistantState, which dispatch replaces on
 * each action. Both factory methods build the store from the analytics dispatcher alone and leave
 * their other arguments unread, so preview stores and real stores are built the same way.
 */
package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher

import kotlinx.coroutines.CoroutineDispatcher

/** What the assistant's search shows: the query it starts from and the results found for it. */
data class AssistantState(val initialQuery: String = "", val searchResults: List<String> = emptyList())

sealed interface AssistantAction {
    data object ClearSearchResults : AssistantAction
    data class LoadInitialQuery(val query: String) : AssistantAction
}

/** The shopping assistant's store; the assistant's screens are not part of this app. */
class AssistantStore(val analyticsDispatcher: AnalyticsDispatcher) {
    /**
     * Volatile so that state() on any thread sees the most recently assigned value.
     */
    @Volatile
    private var state = AssistantState()

    fun state(): AssistantState = state

    fun dispatch(action: AssistantAction) {
        // Each action copies the state and changes one field: ClearSearchResults keeps
        // initialQuery, and LoadInitialQuery keeps the search results.
        state = when (action) {
            is AssistantAction.ClearSearchResults -> state.copy(searchResults = emptyList())
            is AssistantAction.LoadInitialQuery -> state.copy(initialQuery = action.query)
        }
    }
}

object AssistantStoreFactory {
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = AssistantStore(analyticsDispatcher)

    /**
     * recreate and dispatcher are not used, so a preview store is built exactly as create builds
     * one.
     */
    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = AssistantStore(analyticsDispatcher)
}
