/*
 * Keeps the blocked-user list in a volatile UserState, which blockUser extends once the service
 * accepts a block; reportUser only calls the service. Writes happen in the store's coroutines and
 * are serialised by a lock on the store instance, while state() reads without the lock and relies
 * on @Volatile to see the newest snapshot. Nothing is published as a flow, so callers must call
 * state() again to see a change.
 */
package com.evtetra.integratedexperience.store

import android.content.Context

import com.evtetra.integratedexperience.core.services.IServices
import com.evtetra.integratedexperience.core.storage.AppDatabase
import com.evtetra.integratedexperience.core.store.Result
import com.evtetra.integratedexperience.integration.CustomerProfile
import com.evtetra.integratedexperience.integration.IEEnvironmentDTO
import com.evtetra.integratedexperience.integration.analytics.AnalyticsDispatcher
import com.evtetra.integratedexperience.network.services.IEService

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The user ids the signed-in customer has blocked. */
data class UserState(val blockedUsers: Result<List<String>> = Result.Success(emptyList()))

/** The community user's own data: whom they blocked. Blocks and reports go to the service. */
class UserStore(
    val appDatabase: AppDatabase,
    val analyticsDispatcher: AnalyticsDispatcher,
    private val services: IServices,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed call from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Lets readers on other threads see each newly assigned snapshot without taking the lock.
     */
    @Volatile
    private var state = UserState()

    fun state(): UserState = state

    fun blockUser(userId: String, blockedUserId: String) {
        scope.launch {
            runCatching { services.blockUser(userId, blockedUserId) }.onSuccess {
                // The lock makes the read, copy and write one step, so two blocks finishing
                // together both end up in the list.
                synchronized(this@UserStore) {
                    // A non-Success list counts as empty, so the first block after an error leaves
                    // only this id. An id is appended even if already present: [a] plus a gives
                    // [a, a].
                    val blocked = (state.blockedUsers as? Result.Success)?.data.orEmpty()
                    state = state.copy(blockedUsers = Result.Success(blocked + blockedUserId))
                }
            }
        }
    }

    fun reportUser(userId: String, reportedUserId: String) {
        // Fire and forget: any failure is swallowed and the state does not change.
        scope.launch { runCatching { services.reportUser(userId, reportedUserId) } }
    }
}

object UserStoreFactory {
    /**
     * Builds the store on Dispatchers.IO with an IEService built from the environment.
     */
    fun create(
        context: Context,
        customerProfile: CustomerProfile,
        appDatabase: AppDatabase,
        environmentDto: IEEnvironmentDTO,
        analyticsDispatcher: AnalyticsDispatcher,
    ) = UserStore(appDatabase, analyticsDispatcher, IEService(environmentDto), Dispatchers.IO)

    fun createPreviewStore(
        context: Context,
        services: IServices,
        appDatabase: AppDatabase,
        recreate: Boolean,
        analyticsDispatcher: AnalyticsDispatcher,
        dispatcher: CoroutineDispatcher,
    ) = UserStore(appDatabase, analyticsDispatcher, services, dispatcher)
}
