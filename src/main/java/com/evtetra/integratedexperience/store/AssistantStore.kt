package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher

import kotlinx.coroutines.CoroutineDispatcher

/** The shopping assistant's store; the assistant's screens are not part of this app. */
class AssistantStore(val analyticsDispatcher: AnalyticsDispatcher)

object AssistantStoreFactory {
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = AssistantStore(analyticsDispatcher)

    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = AssistantStore(analyticsDispatcher)
}
