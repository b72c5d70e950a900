package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher

import kotlinx.coroutines.CoroutineDispatcher

/** The user ids the signed-in customer has blocked. */
data class UserState(val blockedUsers: Result<List<String>> = Result.Success(emptyList()))

/** The community user's own data: whom they blocked. */
class UserStore(val appDatabase: AppDatabase, val analyticsDispatcher: AnalyticsDispatcher) {
    private var state = UserState()

    fun state(): UserState = state
}

object UserStoreFactory {
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = UserStore(appDatabase, analyticsDispatcher)

    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = UserStore(appDatabase, analyticsDispatcher)
}
