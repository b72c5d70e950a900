/*
 * Keeps one process-wide AppStoreImpl, built either by the real store factories or by preview
 * factories with in-memory defaults. Both builders lock the same monitor and share one lateinit
 * field. Whichever runs first decides what later calls receive, unless a preview call passes
 * recreate. Callers must run a builder before getInstance, or check isInitialized first.
 */
package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.analytics.PageTrackingAnalyticsDispatcher
import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcherStub
import com.evtetra.integratedexperience.network.services.PreviewServices

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object AppStoreImplFactory {
    /**
     * Because this is lateinit, reading it before either builder has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appStoreImplInstance: AppStoreImpl

    fun isInitialized(): Boolean {
        return ::appStoreImplInstance.isInitialized
    }

    @Synchronized
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher
    ): AppStoreImpl {
        // Only the first call builds; later calls return the existing instance and ignore their
        // arguments, such as a different context or profile.
        if (!::appStoreImplInstance.isInitialized) {
            val appDB = AppDatabase.getInstance(context)
            // One database and one tracking dispatcher are created here and shared by all four
            // stores.
            val trackingDispatcher = PageTrackingAnalyticsDispatcher
                .getInstance(analyticsDispatcher)
            // videoViewModelStoreOwner is not passed, so the data class default constructs a fresh
            // owner.
            appStoreImplInstance = AppStoreImpl(
                liveStreamStore = LiveStreamStoreFactory.create(
                    context,
                    customerProfile,
                    appDB,
                    environmentDto,
                    trackingDispatcher
                ),
                postsStore = PostsStoreFactory.create(
                    context,
                    customerProfile,
                    appDB,
                    environmentDto,
                    trackingDispatcher
                ),
                userStore = UserStoreFactory.create(
                    context,
                    customerProfile,
                    appDB,
                    environmentDto,
                    trackingDispatcher
                ),
                assistantStore = AssistantStoreFactory.create(
                    context,
                    customerProfile,
                    appDB,
                    environmentDto,
                    trackingDispatcher
                )
            )
        }
        return appStoreImplInstance
    }

    /**
     * Default arguments are evaluated on every call, before the lock is taken and even when the
     * existing instance is returned.
     */
    fun createPreviewStore(
        context: Context,
        recreate: Boolean,
        db: AppDatabase = AppDatabase.getInMemoryInstance(context),
        services: IServices = PreviewServices(),
        analyticsDispatcher: AnalyticsDispatcher = AnalyticsDispatcherStub(),
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
    ): AppStoreImpl {
        synchronized(this) {
            // recreate forces a rebuild and is also forwarded to each store factory; without it,
            // an instance built by create is returned unchanged rather than a preview one.
            if (!::appStoreImplInstance.isInitialized || recreate) {
                appStoreImplInstance = AppStoreImpl(
                    liveStreamStore = LiveStreamStoreFactory.createPreviewStore(
                        context,
                        services,
                        db,
                        recreate,
                        analyticsDispatcher,
                        dispatcher
                    ),
                    postsStore = PostsStoreFactory.createPreviewStore(
                        context,
                        services,
                        db,
                        recreate,
                        analyticsDispatcher,
                        dispatcher
                    ),
                    userStore = UserStoreFactory.createPreviewStore(
                        context,
                        services,
                        db,
                        recreate,
                        analyticsDispatcher,
                        dispatcher
                    ),
                    assistantStore = AssistantStoreFactory.createPreviewStore(
                        context,
                        services,
                        db,
                        recreate,
                        analyticsDispatcher,
                        dispatcher
                    )
                )
            }
            return appStoreImplInstance
        }
    }

    /**
     * Takes no lock and just reads the field, so it returns whatever the last builder assigned.
     */
    fun getInstance(): AppStoreImpl {
        return appStoreImplInstance
    }
}
